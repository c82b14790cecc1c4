/*
 * Turns a tap on a topic's single picture into a handler message whose code carries the row, so
 * the adapter's handler does the opening. The same listener serves either adapter because both
 * give it a handler and a topic list.
 */
package com.lanlelia.nvchuang.community;

import android.os.Handler;
import android.view.View;

import com.lanlelia.nvchuang.community.used.CommunityTopicModel;

import java.util.List;

/** A tap on a topic's single picture: the picture viewer opens. */
class PicClickListener implements View.OnClickListener {
	private final Handler handler;
	private final List<CommunityTopicModel> topics;
	private final int position;

	/**
	 * This constructor and the next read the same two adapter fields, so the listener behaves the
	 * same for either adapter.
	 */
	PicClickListener(CommunityTopicAdapter adapter, int position) {
		this.handler = adapter.handler;
		this.topics = adapter.topics;
		this.position = position;
	}

	PicClickListener(NewCommunityTopicAdapter adapter, int position) {
		this.handler = adapter.handler;
		this.topics = adapter.topics;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The row is added to the code: for row 3 the code is COMMUNITY_SHOW_PICS + 3, and the
		// receiver gets the row back by subtracting the base.
		handler.sendEmptyMessage(Values.COMMUNITY_SHOW_PICS + position);
	}
}
