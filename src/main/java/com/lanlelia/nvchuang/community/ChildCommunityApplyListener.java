package com.lanlelia.nvchuang.community;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;

/** Confirming "申请加入": the join request is sent. */
class ChildCommunityApplyListener implements ConfirmDialog.OnConfirmListener {
	private final ChildCommunityActivity activity;
	private final ConfirmDialog dialog;

	ChildCommunityApplyListener(ChildCommunityActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
		try {
			activity.applyCommunity(activity.buildApplyJson());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
