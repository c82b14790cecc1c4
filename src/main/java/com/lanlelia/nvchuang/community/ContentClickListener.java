package com.lanlelia.nvchuang.community;

import android.os.Handler;
import android.view.View;

import com.lanlelia.nvchuang.community.used.CommunityTopicModel;

import java.util.List;

/** A tap on a topic's text (or, as its subclasses, its title or row): the topic opens. */
class ContentClickListener implements View.OnClickListener {
	private final Handler handler;
	private final List<CommunityTopicModel> topics;
	private final int position;

	ContentClickListener(CommunityTopicAdapter adapter, int position) {
		this.handler = adapter.handler;
		this.topics = adapter.topics;
		this.position = position;
	}

	ContentClickListener(NewCommunityTopicAdapter adapter, int position) {
		this.handler = adapter.handler;
		this.topics = adapter.topics;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		handler.sendEmptyMessage(Values.COMMUNITY_GOTO_TOPIC + position);
	}
}
