package com.lanlelia.nvchuang.community;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;

/** Confirming the essence list's delete: the chosen topic is deleted. */
class DeleteTopicListener implements ConfirmDialog.OnConfirmListener {
	private final EssenceActivity activity;
	private final ConfirmDialog dialog;

	DeleteTopicListener(EssenceActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
		try {
			activity.sendDelete(activity.buildDeleteJson());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
