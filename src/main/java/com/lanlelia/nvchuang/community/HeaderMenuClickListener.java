package com.lanlelia.nvchuang.community;

import android.view.View;

import com.lanlelia.nvchuang.model.HeaderMenuModel;

import java.util.List;

/** A head menu entry: 0 opens the essence topics, 1 the community's activities, others are named only. */
class HeaderMenuClickListener implements View.OnClickListener {
	private final NewMainCommunityFragment activity;
	private final int index;
	private final List<HeaderMenuModel> menu;

	HeaderMenuClickListener(NewMainCommunityFragment activity, int index, List<HeaderMenuModel> menu) {
		this.activity = activity;
		this.index = index;
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		HeadMenus.open(activity.getActivity(), activity.community.getId(), index, menu);
	}
}
