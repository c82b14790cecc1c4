package com.lanlelia.nvchuang.activity;

import android.support.v4.app.Fragment;

/** The "manage" tab of an article's detail: the article editor. */
class ArticleManageFragmentFactory {
	static Fragment newInstance() {
		return new EditArticleFragment();
	}
}
