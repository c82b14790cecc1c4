package com.lanlelia.nvchuang.community;

import android.view.View;

/** OK in the community list's message dialog: it closes. */
class ConfirmDialogListener implements View.OnClickListener {
	private final MoreCommunityActivity activity;

	ConfirmDialogListener(MoreCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commitDialog.cancel();
	}
}
