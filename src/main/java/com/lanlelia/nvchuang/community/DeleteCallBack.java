/*
 * Turns a topic-delete reply into a list update: onSuccess reads the fragment's topics, chosen id
 * and adapter, and the static deleted method does the work so other screens can pass in their own.
 */
package com.lanlelia.nvchuang.community;

import android.content.Context;
import android.widget.Toast;

import com.lanlelia.nvchuang.community.used.CommunityTopicModel;

import java.util.Iterator;
import java.util.List;

import http.AjaxCallBack;

/** deleteTopic reply: on success the topic leaves the list. */
class DeleteCallBack extends AjaxCallBack<String> {
	private final NewMainCommunityFragment activity;

	DeleteCallBack(NewMainCommunityFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		// These fields are read when the reply arrives, so deleteTopicId must still name the
		// deleted topic at that time.
		deleted(t, activity.getContext(), activity.topics, activity.deleteTopicId, activity.topicAdapter);
	}

	/** On success the topic leaves the list. */
	static void deleted(String t, Context context, List<CommunityTopicModel> topics, String deleteTopicId,
			NewCommunityTopicAdapter topicAdapter) {
		if (Replies.ok(Replies.parse(t))) {
			// Every matching topic is removed through the iterator, which avoids a concurrent
			// modification error during the walk.
			Iterator<CommunityTopicModel> it = topics.iterator();
			while (it.hasNext()) {
				if (deleteTopicId.equals(it.next().getTopicId())) {
					it.remove();
				}
			}
			topicAdapter.setTopics(topics);
			Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "删除失败,请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
