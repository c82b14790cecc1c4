package com.lanlelia.nvchuang.community;

import android.content.DialogInterface;
import android.view.View;

/** Cancels a delete: closes the file detail's dialog, or the old topic list's alert. */
class CancelDeleteListener implements View.OnClickListener, DialogInterface.OnClickListener {
	private DocFileDetailActivity docActivity;

	CancelDeleteListener(DocFileDetailActivity activity) {
		this.docActivity = activity;
	}

	CancelDeleteListener(MainCommunityActivity activity) {
	}

	@Override
	public void onClick(View v) {
		docActivity.commitDialog.cancel();
	}

	@Override
	public void onClick(DialogInterface d, int which) {
		d.dismiss();
	}
}
