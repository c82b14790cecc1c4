/*
 * Closes the logo menu without picking a picture source.
 */
package com.lanlelia.nvchuang.community;

import android.view.View;

/** Cancel in the logo menu: it closes. */
class ShareCancelListener implements View.OnClickListener {
	private final ModifyCommunityInfoActivity activity;

	ShareCancelListener(ModifyCommunityInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareDialog.dismiss();
	}
}
