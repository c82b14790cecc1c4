package com.lanlelia.nvchuang.community;

import android.view.View;

/** Second button of the logo menu ("手机拍照"): a photo is taken. */
class ShareCircleListener2 implements View.OnClickListener {
	private final ModifyCommunityInfoActivity activity;

	ShareCircleListener2(ModifyCommunityInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareDialog.dismiss();
		activity.cameraFile = LogoSource.takePhoto(activity, activity.createImageFileName());
	}
}
