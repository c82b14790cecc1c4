/*
 * Does the same dispatch as TopicHandler, but for NewMainCommunityActivity's topics: TopicNav runs
 * first, praise goes out through sendSupport, and delete stores the topic id and shows the
 * confirmation.
 */
package com.lanlelia.nvchuang.community;

import android.os.Handler;
import android.os.Message;

/** The topic list's messages: navigation via TopicNav; praise and delete act on the row's topic. */
class TopicListHandler extends Handler {
	private final NewMainCommunityActivity activity;

	TopicListHandler(NewMainCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (TopicNav.open(activity, msg, activity.topics)) {
			return;
		}
		int position = TopicNav.position(msg);
		// Ignores a row past the end of the list, as can happen after a reload replaced it.
		if (position >= activity.topics.size()) {
			return;
		}
		String topicId = activity.topics.get(position).getTopicId();
		int kind = TopicNav.kind(msg);
		try {
			if (kind == Values.COMMUNITY_ADD_PRAISE || kind == Values.COMMUNITY_CANCEL_PRAISE) {
				activity.sendSupport(activity.buildSupportJson(topicId, kind == Values.COMMUNITY_ADD_PRAISE ? 0 : 1));
			} else if (kind == Values.COMMUNITY_DELETE_TOPIC) {
				activity.deleteTopicId = topicId;
				activity.showDeleteConfirm();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
