/*
 * Chooses between adding and cancelling a praise from the topic's current status, then posts that
 * choice to the adapter's handler with the row added to the code.
 */
package com.lanlelia.nvchuang.community;

import android.os.Handler;
import android.view.View;

import com.lanlelia.nvchuang.community.used.CommunityTopicModel;

import java.util.List;

/** A tap on a topic's praise: praises it, or takes the praise back. */
class PraiseClickListener implements View.OnClickListener {
	private final Handler handler;
	private final List<CommunityTopicModel> topics;
	private final int position;

	PraiseClickListener(CommunityTopicAdapter adapter, int position) {
		this.handler = adapter.handler;
		this.topics = adapter.topics;
		this.position = position;
	}

	PraiseClickListener(NewCommunityTopicAdapter adapter, int position) {
		this.handler = adapter.handler;
		this.topics = adapter.topics;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Status "1" means the topic is already praised, so the tap sends COMMUNITY_CANCEL_PRAISE
		// + position. Any other value, null included, sends COMMUNITY_ADD_PRAISE + position.
		String status = topics.get(position).getPraiseStatus();
		handler.sendEmptyMessage(("1".equals(status) ? Values.COMMUNITY_CANCEL_PRAISE : Values.COMMUNITY_ADD_PRAISE) + position);
	}
}
