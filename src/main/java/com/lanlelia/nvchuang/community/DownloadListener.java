/*
 * Dismisses the files screen's menu, then passes the FolderModel captured at construction to its
 * downloadFile, without looking the row up again.
 */
package com.lanlelia.nvchuang.community;

import android.view.View;

import com.lanlelia.nvchuang.model.FolderModel;

/** Download in a file's menu: the file is downloaded. */
class DownloadListener implements View.OnClickListener {
	private final CommunityFilesActivity activity;
	private final FolderModel model;

	DownloadListener(CommunityFilesActivity activity, FolderModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.downloadFile(model);
	}
}
