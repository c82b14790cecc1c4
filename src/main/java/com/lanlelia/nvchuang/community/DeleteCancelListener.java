package com.lanlelia.nvchuang.community;

import android.view.View;

/** The image detail's delete dialog: cancel closes it. */
class DeleteCancelListener implements View.OnClickListener {
	private final ImageFileDetailActivity activity;

	DeleteCancelListener(ImageFileDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commitDialog.cancel();
	}
}
