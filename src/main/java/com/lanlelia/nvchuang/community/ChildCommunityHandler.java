/*
 * Routes topic list messages: TopicNav handles navigation first; otherwise the message's position
 * and kind choose the topic and action, praise going through supportTopic and delete storing the
 * id before asking for confirmation.
 */
package com.lanlelia.nvchuang.community;

import android.os.Handler;
import android.os.Message;

/** The topic list's messages: navigation via TopicNav; praise and delete act on the row's topic. */
class ChildCommunityHandler extends Handler {
	private final ChildCommunityActivity activity;

	ChildCommunityHandler(ChildCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (TopicNav.open(activity, msg, activity.topicList)) {
			return;
		}
		int position = TopicNav.position(msg);
		// A position past the current end is dropped, since the list may have shrunk after the
		// message was posted.
		if (position >= activity.topicList.size()) {
			return;
		}
		String topicId = activity.topicList.get(position).getTopicId();
		int kind = TopicNav.kind(msg);
		try {
			if (kind == Values.COMMUNITY_ADD_PRAISE || kind == Values.COMMUNITY_CANCEL_PRAISE) {
				// Adding praise sends 0 and cancelling sends 1 as the second argument.
				activity.supportTopic(activity.buildSupportJson(topicId, kind == Values.COMMUNITY_ADD_PRAISE ? 0 : 1));
			} else if (kind == Values.COMMUNITY_DELETE_TOPIC) {
				activity.deleteTopicId = topicId;
				activity.showDeleteDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
