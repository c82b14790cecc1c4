package com.lanlelia.nvchuang.community;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;

/** Confirming "申请加入": the join request is sent. */
class ApplyConfirmListener implements ConfirmDialog.OnConfirmListener {
	private final NewMainCommunityActivity activity;
	private final ConfirmDialog dialog;

	ApplyConfirmListener(NewMainCommunityActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
		try {
			activity.sendApply(activity.buildApplyJson());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
