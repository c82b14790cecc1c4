/*
 * A tap on an article card posts its model to the adapter's handler with the same
 * COMMUNITY_GOTO_CULTURE_ACTIVITY_DETAIL code the activity card uses, so both kinds of card take
 * one path through the handler.
 */
package com.lanlelia.nvchuang.community;

import android.view.View;

import com.lanlelia.nvchuang.model.ActivityDetailModel;

/** A tap on a topic's article card: its detail opens. */
class ArticleClickListener implements View.OnClickListener {
	private final NewCommunityTopicAdapter adapter;
	private final ActivityDetailModel model;

	ArticleClickListener(NewCommunityTopicAdapter adapter, ActivityDetailModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		adapter.handler.obtainMessage(Values.COMMUNITY_GOTO_CULTURE_ACTIVITY_DETAIL, model).sendToTarget();
	}
}
