/*
 * Closes the files screen's menu, then opens its delete confirmation for the row's current index.
 */
package com.lanlelia.nvchuang.community;

import android.view.View;

import com.lanlelia.nvchuang.model.FolderModel;

/** Delete in a file's menu: asks to confirm. */
class DeleteListener implements View.OnClickListener {
	private final CommunityFilesActivity activity;
	private final FolderModel model;

	DeleteListener(CommunityFilesActivity activity, FolderModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		// The index is found by object at click time; a model no longer in the list gives -1.
		activity.confirmDelete(activity.folders.indexOf(model));
	}
}
