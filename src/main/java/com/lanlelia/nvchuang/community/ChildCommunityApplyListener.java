/*
 * Sends the join request of ChildCommunityActivity once confirmed, with the request body built by
 * the activity.
 */
package com.lanlelia.nvchuang.community;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;

/** Confirming "申请加入": the join request is sent. */
class ChildCommunityApplyListener extends ApplyConfirmListener {
	private final ChildCommunityActivity activity;

	ChildCommunityApplyListener(ChildCommunityActivity activity, ConfirmDialog dialog) {
		super(dialog);
		this.activity = activity;
	}

	@Override
	void confirmed() throws Exception {
		// The JSON is built at confirm time, so it reflects the activity's state at that moment.
		activity.applyCommunity(activity.buildApplyJson());
	}
}
