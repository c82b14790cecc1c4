package com.lanlelia.nvchuang.community;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;

/** Confirming "退出该社群": the request to leave the community is sent. */
class ExitConfirmListener extends ApplyConfirmListener {
	private final MainCommunitySetActivity activity;

	ExitConfirmListener(MainCommunitySetActivity activity, ConfirmDialog dialog) {
		super(dialog);
		this.activity = activity;
	}

	@Override
	void confirmed() throws Exception {
		activity.sendQuitRequest(activity.buildQuitJson());
	}
}
