package com.lanlelia.nvchuang.community;

import android.view.View;

/** First button of the logo menu ("手机相册"): a picture is picked from the album. */
class ShareWechatListener2 implements View.OnClickListener {
	private final ModifyCommunityInfoActivity activity;

	ShareWechatListener2(ModifyCommunityInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareDialog.dismiss();
		LogoSource.pickFromAlbum(activity);
	}
}
