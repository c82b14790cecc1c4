/*
 * A tap on a card bound to one activity model posts a COMMUNITY_GOTO_CULTURE_ACTIVITY_DETAIL
 * message carrying that model to the adapter's handler.
 */
package com.lanlelia.nvchuang.community;

import android.view.View;

import com.lanlelia.nvchuang.model.ActivityDetailModel;

/** A tap on a topic's activity card: its detail opens. */
class ActivityClickListener implements View.OnClickListener {
	private final NewCommunityTopicAdapter adapter;
	private final ActivityDetailModel model;

	ActivityClickListener(NewCommunityTopicAdapter adapter, ActivityDetailModel model) {
		this.adapter = adapter;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		// sendToTarget queues the message, so the handler acts on it later on its own looper
		// rather than inside the click.
		adapter.handler.obtainMessage(Values.COMMUNITY_GOTO_CULTURE_ACTIVITY_DETAIL, model).sendToTarget();
	}
}
