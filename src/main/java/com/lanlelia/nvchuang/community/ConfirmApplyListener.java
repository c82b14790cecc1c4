package com.lanlelia.nvchuang.community;

import android.view.View;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;

/** Confirming "申请加入": the row's button gives way to its progress bar and the request is sent. */
class ConfirmApplyListener implements ConfirmDialog.OnConfirmListener {
	private final MoreCommunityActivity activity;
	private final ConfirmDialog dialog;

	ConfirmApplyListener(MoreCommunityActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
		if (activity.actionButton != null) {
			activity.actionButton.setVisibility(View.INVISIBLE);
		}
		if (activity.progressBar != null) {
			activity.progressBar.setVisibility(View.VISIBLE);
		}
		try {
			activity.requestApply(activity.buildApplyJson());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
