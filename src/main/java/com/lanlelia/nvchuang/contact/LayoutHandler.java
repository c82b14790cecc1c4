package com.lanlelia.nvchuang.contact;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

/**
 * Message 0: once the title has been laid out, the spacer under it takes its height plus the
 * status bar's; until then it asks again 100 ms later.
 */
public class LayoutHandler extends Handler {

	private final GlobalContactActivity activity;

	public LayoutHandler(GlobalContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			if (activity.titleLayout.getHeight() == 0) {
				sendEmptyMessageDelayed(0, 100);
			} else {
				activity.tempView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						activity.titleLayout.getHeight() + activity.getStatusBarHeight()));
			}
		}
	}
}
