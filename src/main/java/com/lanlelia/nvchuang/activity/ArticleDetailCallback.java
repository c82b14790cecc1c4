package com.lanlelia.nvchuang.activity;

/** The detail reply of NewArticleDetailActivity: as ActivityDetailCallback's, the model goes into the screen's intent, the tabs are shown, and the model goes out by broadcast. */
class ArticleDetailCallback extends ActivityDetailCallback {
	ArticleDetailCallback(NewArticleDetailActivity activity) {
		super(activity, activity.loadingLayout, activity.loadingFailLayout, NewArticleDetailActivity.modelKey,
				NewArticleDetailActivity.actionKey);
	}
}
