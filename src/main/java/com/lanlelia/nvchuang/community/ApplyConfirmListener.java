package com.lanlelia.nvchuang.community;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;

/** Confirming "申请加入": the join request is sent. */
class ApplyConfirmListener implements ConfirmDialog.OnConfirmListener {
	private NewMainCommunityActivity activity;
	private final ConfirmDialog dialog;

	ApplyConfirmListener(NewMainCommunityActivity activity, ConfirmDialog dialog) {
		this(dialog);
		this.activity = activity;
	}

	ApplyConfirmListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	/** The confirmed request (the other confirms of this package override it). */
	void confirmed() throws Exception {
		activity.sendApply(activity.buildApplyJson());
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
		try {
			confirmed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
