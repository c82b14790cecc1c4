/*
 * Handles the community menu reply for the fragment. MenuCallback does the reading, and this
 * override only hands the parsed entries to the fragment's bindHeaderMenu.
 */
package com.lanlelia.nvchuang.community;

import com.lanlelia.nvchuang.model.HeaderMenuModel;

import java.util.List;

/** communityMenu reply of NewMainCommunityFragment, read as MenuCallback does. */
class MenuCallBack extends MenuCallback {
	private final NewMainCommunityFragment activity;

	MenuCallBack(NewMainCommunityFragment activity) {
		this.activity = activity;
	}

	@Override
	void show(List<HeaderMenuModel> menu) {
		NewMainCommunityFragment.bindHeaderMenu(activity, menu);
	}
}
