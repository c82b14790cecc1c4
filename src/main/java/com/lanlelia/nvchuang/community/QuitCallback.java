/*
 * Lets the settings screen reuse the quit reply handling. community() is overridden because the
 * base constructor used here leaves the base class's info field null.
 */
package com.lanlelia.nvchuang.community;

import com.lanlelia.nvchuang.community.used.CloudCommnunityModel;

/** quitCommunity reply of MainCommunitySetActivity, as QuitCommunityCallBack. */
class QuitCallback extends QuitCommunityCallBack {
	private final MainCommunitySetActivity activity;

	QuitCallback(MainCommunitySetActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	CloudCommnunityModel community() {
		return activity.community;
	}
}
