package com.lanlelia.nvchuang.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/** The tabs of NewArticleDetailActivity: its fragments under its tab titles, once the detail (the model they edit) has arrived. */
class ArticleDetailPagerAdapter extends FragmentPagerAdapter {
	private final NewArticleDetailActivity activity;

	ArticleDetailPagerAdapter(NewArticleDetailActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.getIntent().hasExtra(NewArticleDetailActivity.modelKey) ? activity.fragments.size() : 0;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return activity.tabTitles.get(position);
	}
}
