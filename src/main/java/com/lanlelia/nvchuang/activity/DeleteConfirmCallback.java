package com.lanlelia.nvchuang.activity;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.nvchuang.model.ActivityModel;

/** Confirming the delete dialog: it closes and the activity or article is deleted on the server. */
class DeleteConfirmCallback implements ConfirmDialog.OnConfirmListener {
	private final MyActivitiesActivity activity;
	private final ConfirmDialog dialog;
	private final ActivityModel model;

	DeleteConfirmCallback(MyActivitiesActivity activity, ConfirmDialog dialog, ActivityModel model) {
		this.activity = activity;
		this.dialog = dialog;
		this.model = model;
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
		activity.deleteArticle(model.getId());
	}
}
