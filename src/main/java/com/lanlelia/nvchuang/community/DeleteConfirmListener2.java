package com.lanlelia.nvchuang.community;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;

/** Confirming the activities list's delete dialog: it closes and the list reloads from the server. */
class DeleteConfirmListener2 implements ConfirmDialog.OnConfirmListener {
	private final ActivitiesActivity activity;
	private final ConfirmDialog dialog;

	DeleteConfirmListener2(ActivitiesActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
		activity.onRefresh();
	}
}
