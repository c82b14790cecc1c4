package com.lanlelia.nvchuang.activity;

import android.support.v4.app.FragmentManager;

/** The tabs of NewArticleDetailActivity, as DetailPagerAdapter makes them. */
class ArticleDetailPagerAdapter extends DetailPagerAdapter {
	ArticleDetailPagerAdapter(NewArticleDetailActivity activity, FragmentManager fm) {
		super(activity, activity.fragments, activity.tabTitles, NewArticleDetailActivity.modelKey, fm);
	}
}
