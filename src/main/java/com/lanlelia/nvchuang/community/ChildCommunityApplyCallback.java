package com.lanlelia.nvchuang.community;

import android.widget.TextView;

/** communityApply reply of ChildCommunityActivity: as ApplyJoinCallBack, on its join status text. */
class ChildCommunityApplyCallback extends ApplyJoinCallBack {
	private final ChildCommunityActivity activity;

	ChildCommunityApplyCallback(ChildCommunityActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	TextView joinButton() {
		return activity.joinStatusText;
	}
}
