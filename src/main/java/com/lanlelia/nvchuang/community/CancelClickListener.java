package com.lanlelia.nvchuang.community;

import android.view.View;

/** Cancel in a file space menu: closes it. */
class CancelClickListener implements View.OnClickListener {
	private final CommunityFolderActivity activity;

	CancelClickListener(CommunityFolderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
