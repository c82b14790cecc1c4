package com.lanlelia.nvchuang.community;

import android.view.View;

/** OK in the community home's hint dialog: it closes. */
class HintDialogListener implements View.OnClickListener {
	private final NewMainCommunityActivity activity;

	HintDialogListener(NewMainCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commitDialog.cancel();
	}
}
