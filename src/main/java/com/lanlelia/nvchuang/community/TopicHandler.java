/*
 * Dispatches MainCommunityActivity's row messages against stickyTopicList. TopicNav gets the first
 * chance to open a screen; a praise message then sends a support request, and a delete message
 * stores the topic id before the confirmation dialog shows.
 */
package com.lanlelia.nvchuang.community;

import android.os.Handler;
import android.os.Message;

import http.AjaxCallBack;

/** The old topic list's messages: navigation via TopicNav; praise reloads the list once set; delete asks to confirm. */
class TopicHandler extends Handler {
	private final MainCommunityActivity activity;

	TopicHandler(MainCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A true return means the message was navigation, even for an out-of-range row, so praise
		// and delete don't apply.
		if (TopicNav.open(activity, msg, activity.stickyTopicList)) {
			return;
		}
		int position = TopicNav.position(msg);
		// Ignores a row that no longer exists because the list shrank after the message was sent.
		if (position >= activity.stickyTopicList.size()) {
			return;
		}
		String topicId = activity.stickyTopicList.get(position).getTopicId();
		int kind = TopicNav.kind(msg);
		try {
			if (kind == Values.COMMUNITY_ADD_PRAISE || kind == Values.COMMUNITY_CANCEL_PRAISE) {
				// The flag is 1 to add praise and 0 to cancel it.
				activity.sendRequest("", activity.buildSupportRequest(topicId, kind == Values.COMMUNITY_ADD_PRAISE ? 1 : 0),
						new AjaxCallBack<String>() {
							@Override
							public void onSuccess(String t) {
								if (Replies.ok(Replies.parse(t))) {
									// Starts the list view's refresh only on an ok reply, so the
									// praise state shown comes from a reload.
									activity.topicListView.setRefreshing();
								}
							}
						});
			} else if (kind == Values.COMMUNITY_DELETE_TOPIC) {
				activity.deleteTopicId = topicId;
				activity.showDeleteDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
