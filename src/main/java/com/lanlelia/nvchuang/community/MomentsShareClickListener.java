package com.lanlelia.nvchuang.community;

import android.view.View;

/** Second button of the logo menu ("手机拍照"): a photo is taken. */
class MomentsShareClickListener implements View.OnClickListener {
	private final MainCommunitySetActivity activity;

	MomentsShareClickListener(MainCommunitySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareDialog.dismiss();
		activity.photoFile = LogoSource.takePhoto(activity, activity.buildImageFileName());
	}
}
