package com.lanlelia.nvchuang.community;

import android.view.View;

import com.lanlelia.nvchuang.community.used.CommunityTopicModel;

import org.json.JSONObject;

import java.util.List;

import http.AjaxCallBack;

/** GetTopicListV2 reply: the first page ("0" cursor) replaces the topics, later pages add to them. */
class TopicListCallBack extends AjaxCallBack<String> {
	private final NewMainCommunityFragment activity;

	TopicListCallBack(NewMainCommunityFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.topicListView.stopRefresh();
		activity.topicListView.stopLoadMore();
		JSONObject reply = Replies.parse(t);
		if (!Replies.ok(reply) || reply.optJSONArray("data") == null) {
			return;
		}
		List<CommunityTopicModel> page = (List<CommunityTopicModel>) JsonParser.fromJson(reply.optJSONArray("data").toString(),
				new com.google.gson.reflect.TypeToken<List<CommunityTopicModel>>() {
				}.getType());
		if ("0".equals(activity.lastTopicId)) {
			activity.topics.clear();
		}
		activity.topics.addAll(page);
		activity.topicListView.setPullLoadEnable(page.size() >= activity.pageSize);
		activity.topicAdapter.setTopics(activity.topics);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.topicListView.stopRefresh();
		activity.topicListView.stopLoadMore();
	}
}
