package com.lanlelia.nvchuang.community;

import com.lanlelia.nvchuang.community.used.CloudCommnunityModel;

/** modifyCommunity reply of MainCommunitySetActivity after a new logo, as SaveCommunityCallBack. */
class ModifyCallback extends SaveCommunityCallBack {
	private final MainCommunitySetActivity activity;

	ModifyCallback(MainCommunitySetActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	CloudCommnunityModel community() {
		return activity.community;
	}
}
