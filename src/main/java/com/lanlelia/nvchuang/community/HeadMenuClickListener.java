package com.lanlelia.nvchuang.community;

import android.view.View;

import com.lanlelia.nvchuang.model.HeaderMenuModel;

import java.util.List;

/** A head menu entry: 0 opens the essence topics, 1 the community's activities, others are named only. */
class HeadMenuClickListener implements View.OnClickListener {
	private final NewMainCommunityActivity activity;
	private final int index;
	private final List<HeaderMenuModel> menu;

	HeadMenuClickListener(NewMainCommunityActivity activity, int index, List<HeaderMenuModel> menu) {
		this.activity = activity;
		this.index = index;
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		HeadMenus.open(activity, activity.community.getId(), index, menu);
	}
}
