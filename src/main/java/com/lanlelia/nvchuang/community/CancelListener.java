package com.lanlelia.nvchuang.community;

import android.view.View;

/** Cancel in a file space menu: closes it. */
class CancelListener implements View.OnClickListener {
	private final CommunityFilesActivity activity;

	CancelListener(CommunityFilesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
