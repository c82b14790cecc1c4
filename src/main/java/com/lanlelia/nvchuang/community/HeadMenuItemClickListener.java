package com.lanlelia.nvchuang.community;

import android.view.View;

import com.lanlelia.nvchuang.model.HeaderMenuModel;

import java.util.List;

/** A head menu entry: 0 opens the essence topics, 1 the community's activities, others are named only. */
class HeadMenuItemClickListener implements View.OnClickListener {
	private final ChildCommunityActivity activity;
	private final int index;
	private final List<HeaderMenuModel> menu;

	HeadMenuItemClickListener(ChildCommunityActivity activity, int index, List<HeaderMenuModel> menu) {
		this.activity = activity;
		this.index = index;
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		HeadMenus.open(activity, activity.communityModel.getId(), index, menu);
	}
}
