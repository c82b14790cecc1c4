package com.lanlelia.nvchuang.community;

import android.view.View;

/** The retry text of the community home's failure view: everything loads again. */
class RetryClickListener2 implements View.OnClickListener {
	private final NewMainCommunityFragment fragment;

	RetryClickListener2(NewMainCommunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.onRefresh();
	}
}
