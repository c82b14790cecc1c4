package com.lanlelia.nvchuang.community;

import android.os.Handler;
import android.view.View;

import com.lanlelia.nvchuang.community.used.CommunityTopicModel;

import java.util.List;

/** A tap on delete of the user's own topic: the delete dialog opens. */
class DeleteClickListener2 implements View.OnClickListener {
	private final Handler handler;
	private final List<CommunityTopicModel> topics;
	private final int position;

	DeleteClickListener2(CommunityTopicAdapter adapter, int position) {
		this.handler = adapter.handler;
		this.topics = adapter.topics;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		handler.sendEmptyMessage(Values.COMMUNITY_DELETE_TOPIC + position);
	}
}
