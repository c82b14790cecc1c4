/*
 * Works like UploadHandler but reads ModifyCommunityInfoActivity's static path and uploads through
 * that screen. A null path, or any message other than 0, is ignored.
 */
package com.lanlelia.nvchuang.community;

import android.os.Handler;
import android.os.Message;

/** Message 0 (a cropped logo was saved): it is uploaded. */
class UploadLogoHandler extends Handler {
	private final ModifyCommunityInfoActivity activity;

	UploadLogoHandler(ModifyCommunityInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0 && ModifyCommunityInfoActivity.avatarPath != null) {
			activity.showLoading("正在上传");
			activity.uploadAvatar(ModifyCommunityInfoActivity.avatarPath);
		}
	}
}
