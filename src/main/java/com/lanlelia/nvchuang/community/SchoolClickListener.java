/*
 * Sends the adapter's handler a code of COMMUNITY_GOTO_SCHOOL_TOPIC plus the row, and the handler
 * decides what to open.
 */
package com.lanlelia.nvchuang.community;

import android.os.Handler;
import android.view.View;

import com.lanlelia.nvchuang.community.used.CommunityTopicModel;

import java.util.List;

/** A tap on the author's school line: the author's profile opens. */
class SchoolClickListener implements View.OnClickListener {
	private final Handler handler;
	private final List<CommunityTopicModel> topics;
	private final int position;

	SchoolClickListener(CommunityTopicAdapter adapter, int position) {
		this.handler = adapter.handler;
		this.topics = adapter.topics;
		this.position = position;
	}

	SchoolClickListener(NewCommunityTopicAdapter adapter, int position) {
		this.handler = adapter.handler;
		this.topics = adapter.topics;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// For row 0 the code is the base itself, so the action bases must be at least a list's
		// length apart for their codes to stay distinct.
		handler.sendEmptyMessage(Values.COMMUNITY_GOTO_SCHOOL_TOPIC + position);
	}
}
