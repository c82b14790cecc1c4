package com.lanlelia.nvchuang.community;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * Messages of the topic editor: 1 (a picture cell held down, arg1 = position, obj = the cell)
 * offers to delete it, 0 (a cell tapped) opens the picker while fewer than 9 are chosen, 5 (the
 * topic went to the publish service) closes the editor.
 */
class PublishHandler extends Handler {
	private final PublishTopicActivity activity;

	PublishHandler(PublishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (activity.selectedPaths.size() < 9) {
				activity.openPicker();
			} else {
				Toast.makeText(activity, "最多可选9张图片", Toast.LENGTH_SHORT).show();
			}
			break;
		case 1:
			PublishTopicActivity.onPictureItemClick(activity, msg.arg1, (RelativeLayout) msg.obj);
			break;
		case 5:
			activity.finish();
			activity.overridePendingTransition(com.lanlelia.yingchuang.R.anim.push_up_in, com.lanlelia.yingchuang.R.anim.push_up_out);
			break;
		default:
			break;
		}
	}
}
