package com.lanlelia.nvchuang.jiang;

import android.os.Handler;
import android.os.Message;

/** Message 0 from the page (back with no history left): the screen closes. */
class WebViewHandler extends Handler {
	private final WebViewActivity activity;

	WebViewHandler(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.finish();
		}
	}
}
