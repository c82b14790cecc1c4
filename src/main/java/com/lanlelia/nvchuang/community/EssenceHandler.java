/*
 * Routes essence-list messages: TopicNav.open handles navigation first, then TopicNav.position and
 * kind decode a row action.
 */
package com.lanlelia.nvchuang.community;

import android.os.Handler;
import android.os.Message;

/** The essence list's messages: navigation via TopicNav; praise and delete act on the row's topic. */
class EssenceHandler extends Handler {
	private final EssenceActivity activity;

	EssenceHandler(EssenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (TopicNav.open(activity, msg, activity.topics)) {
			return;
		}
		int position = TopicNav.position(msg);
		// A position past the list's end is ignored, e.g. a message for row 5 when only 3 topics
		// remain.
		if (activity.topics == null || position >= activity.topics.size()) {
			return;
		}
		int kind = TopicNav.kind(msg);
		try {
			if (kind == Values.COMMUNITY_ADD_PRAISE || kind == Values.COMMUNITY_CANCEL_PRAISE) {
				// The second argument is 0 to add praise and 1 to cancel it.
				activity.sendSupport(activity.buildSupportJson(activity.topics.get(position).getTopicId(),
						kind == Values.COMMUNITY_ADD_PRAISE ? 0 : 1));
			} else if (kind == Values.COMMUNITY_DELETE_TOPIC) {
				// Stored before the dialog opens, since the delete reply later removes the topic
				// at selectedPosition.
				activity.selectedPosition = position;
				activity.showDeleteDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
