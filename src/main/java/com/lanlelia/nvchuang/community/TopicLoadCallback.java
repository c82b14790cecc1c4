/*
 * Merges a topic page into EssenceActivity's list. It creates the list if there is none, clears it
 * for the "0" cursor, appends the parsed rows, and hands the list to the adapter whatever the
 * reply.
 */
package com.lanlelia.nvchuang.community;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.community.used.CommunityTopicModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import http.AjaxCallBack;

/** GetTopicListV2 reply of the essence list: the first page replaces the topics, later pages add. */
class TopicLoadCallback extends AjaxCallBack<String> {
	private final EssenceActivity activity;

	TopicLoadCallback(EssenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject reply = Replies.parse(t);
		// The list is created before the reply is checked, so the adapter never receives null.
		if (activity.topics == null) {
			activity.topics = new ArrayList<CommunityTopicModel>();
		}
		if (Replies.ok(reply) && reply.optJSONArray("data") != null) {
			List<CommunityTopicModel> page = (List<CommunityTopicModel>) JsonParser.fromJson(reply.optJSONArray("data").toString(),
					new TypeToken<List<CommunityTopicModel>>() {
					}.getType());
			if ("0".equals(activity.lastTopicId)) {
				activity.topics.clear();
			}
			activity.topics.addAll(page);
		}
		// Also runs for failed replies, so the adapter redraws the rows it already has.
		activity.adapter.setTopics(activity.topics);
	}
}
