package com.lanlelia.nvchuang.community;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;

/** Confirming "退出该社群": the request to leave the community is sent. */
class ExitConfirmListener implements ConfirmDialog.OnConfirmListener {
	private final MainCommunitySetActivity activity;
	private final ConfirmDialog dialog;

	ExitConfirmListener(MainCommunitySetActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
		try {
			activity.sendQuitRequest(activity.buildQuitJson());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
