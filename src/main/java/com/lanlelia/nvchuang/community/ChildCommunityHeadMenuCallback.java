/*
 * Passes the menu parsed by MenuCallback to ChildCommunityActivity, which builds its header menu
 * from it.
 */
package com.lanlelia.nvchuang.community;

import com.lanlelia.nvchuang.model.HeaderMenuModel;

import java.util.List;

/** communityMenu reply of ChildCommunityActivity, read as MenuCallback does. */
class ChildCommunityHeadMenuCallback extends MenuCallback {
	private final ChildCommunityActivity activity;

	ChildCommunityHeadMenuCallback(ChildCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	void show(List<HeaderMenuModel> menu) {
		activity.buildHeadMenu(menu);
	}
}
