package com.lanlelia.nvchuang.activity;

import android.support.v4.app.Fragment;

/** The second tab of an article's detail: the body editor. */
class ArticleApplyFragmentFactory {
	static Fragment newInstance() {
		return new ModifyActivityContentFragment();
	}
}
