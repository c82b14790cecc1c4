/*
 * Dismisses the folder screen's file menu, then passes the FolderModel captured at construction to
 * its downloadFile, without looking the row up again.
 */
package com.lanlelia.nvchuang.community;

import android.view.View;

import com.lanlelia.nvchuang.model.FolderModel;

/** Download in a file's menu: the file is downloaded. */
class DownloadClickListener implements View.OnClickListener {
	private final CommunityFolderActivity activity;
	private final FolderModel model;

	DownloadClickListener(CommunityFolderActivity activity, FolderModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.downloadFile(model);
	}
}
