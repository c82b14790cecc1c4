package com.lanlelia.nvchuang.community;

import android.os.Handler;
import android.view.View;

import com.lanlelia.nvchuang.community.used.CommunityTopicModel;

import java.util.List;

/** A tap on a topic's title: the topic opens. */
class TitleClickListener implements View.OnClickListener {
	private final Handler handler;
	private final List<CommunityTopicModel> topics;
	private final int position;

	TitleClickListener(CommunityTopicAdapter adapter, int position) {
		this.handler = adapter.handler;
		this.topics = adapter.topics;
		this.position = position;
	}

	TitleClickListener(NewCommunityTopicAdapter adapter, int position) {
		this.handler = adapter.handler;
		this.topics = adapter.topics;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		handler.sendEmptyMessage(Values.COMMUNITY_GOTO_TOPIC + position);
	}
}
