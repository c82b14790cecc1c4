/*
 * The menu is the activity's shareDialog, and dismissing it is the only effect.
 */
package com.lanlelia.nvchuang.community;

import android.view.View;

/** Cancel in the logo menu: it closes. */
class DialogCancelClickListener implements View.OnClickListener {
	private final MainCommunitySetActivity activity;

	DialogCancelClickListener(MainCommunitySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareDialog.dismiss();
	}
}
