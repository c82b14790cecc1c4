/*
 * Uploads the cropped logo whose path MainCommunitySetActivity keeps in a static field, showing a
 * loading state first. Any other message, or a null path, does nothing.
 */
package com.lanlelia.nvchuang.community;

import android.os.Handler;
import android.os.Message;

/** Message 0 (a cropped logo was saved): it is uploaded. */
class UploadHandler extends Handler {
	private final MainCommunitySetActivity activity;

	UploadHandler(MainCommunitySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0 && MainCommunitySetActivity.avatarPath != null) {
			activity.showLoading("正在上传");
			activity.uploadAvatar(MainCommunitySetActivity.avatarPath);
		}
	}
}
