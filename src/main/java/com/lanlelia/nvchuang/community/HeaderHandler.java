/*
 * Routes the topic list's messages for the community fragment. TopicNav gets the first chance at
 * each message; anything it does not open is read for its row position and action kind. Praise
 * messages send a support request, and delete messages open a confirmation.
 */
package com.lanlelia.nvchuang.community;

import android.os.Handler;
import android.os.Message;

/** The topic list's messages: navigation via TopicNav; praise and delete act on the row's topic. */
class HeaderHandler extends Handler {
	private final NewMainCommunityFragment activity;

	HeaderHandler(NewMainCommunityFragment activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A true result means TopicNav already handled the message, for example by navigating.
		if (TopicNav.open(activity.getActivity(), msg, activity.topics)) {
			return;
		}
		int position = TopicNav.position(msg);
		// A row position past the end of the list, for example after a refresh shortened it, is
		// ignored.
		if (position >= activity.topics.size()) {
			return;
		}
		String topicId = activity.topics.get(position).getTopicId();
		int kind = TopicNav.kind(msg);
		try {
			if (kind == Values.COMMUNITY_ADD_PRAISE || kind == Values.COMMUNITY_CANCEL_PRAISE) {
				// Adding praise sends 1 and cancelling sends 0.
				NewMainCommunityFragment.sendSupport(activity, activity.buildSupportRequest(topicId, kind == Values.COMMUNITY_ADD_PRAISE ? 1 : 0));
			} else if (kind == Values.COMMUNITY_DELETE_TOPIC) {
				// The id is stored before the dialog opens, so it is in place by the time the user
				// confirms.
				activity.deleteTopicId = topicId;
				activity.showDeleteDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
