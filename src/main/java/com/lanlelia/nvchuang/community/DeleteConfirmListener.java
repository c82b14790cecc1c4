/*
 * Dismisses the confirmation, then asks the folder screen to delete the file at the stored index
 * on the server.
 */
package com.lanlelia.nvchuang.community;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;

/** Confirming a file's delete: the file is deleted on the server. */
class DeleteConfirmListener implements ConfirmDialog.OnConfirmListener {
	private final CommunityFolderActivity activity;
	private final ConfirmDialog dialog;
	private final int index;

	DeleteConfirmListener(CommunityFolderActivity activity, ConfirmDialog dialog, int index) {
		this.activity = activity;
		this.dialog = dialog;
		this.index = index;
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
		// The index is resolved at confirm time, so folders must not shift while the dialog is
		// open.
		activity.deleteServerFile(activity.folders.get(index).getId());
	}
}
