/*
 * Feeds a ViewPager with the detail screen's fragments and tab titles, holding both lists by
 * reference rather than copying them, so later changes to them are seen here. The short
 * constructor takes the lists and the static extra key from NewActivityDetailActivity; the long
 * one takes them from any FragmentActivity. Pages appear only once the launching intent carries
 * the model extra.
 */
package com.lanlelia.nvchuang.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** The tabs of NewActivityDetailActivity (and NewArticleDetailActivity): its fragments under its tab titles, once the detail (the model they edit) has arrived. */
class DetailPagerAdapter extends FragmentPagerAdapter {
	private final FragmentActivity activity;
	private final List<Fragment> fragments;
	private final List<String> tabTitles;
	private final String modelKey;

	DetailPagerAdapter(NewActivityDetailActivity activity, FragmentManager fm) {
		// modelKey is read from NewActivityDetailActivity's static field.
		this(activity, activity.fragments, activity.tabTitles, NewActivityDetailActivity.modelKey, fm);
	}

	DetailPagerAdapter(FragmentActivity activity, List<Fragment> fragments, List<String> tabTitles, String modelKey, FragmentManager fm) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
		this.tabTitles = tabTitles;
		this.modelKey = modelKey;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// There are zero pages until the intent has the model extra, so the pager asks for no
		// fragment or title before the model exists. After that the count follows the fragment
		// list, so tabTitles must be at least as long.
		return activity.getIntent().hasExtra(modelKey) ? fragments.size() : 0;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabTitles.get(position);
	}
}
