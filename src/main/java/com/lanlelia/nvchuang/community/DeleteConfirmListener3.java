package com.lanlelia.nvchuang.community;

import android.view.View;

/** The image detail's delete confirmation: closes the dialog and deletes the file on the server. */
class DeleteConfirmListener3 implements View.OnClickListener {
	private final ImageFileDetailActivity activity;

	DeleteConfirmListener3(ImageFileDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commitDialog.cancel();
		activity.deleteServerFile(activity.fileId);
	}
}
