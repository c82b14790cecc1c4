package com.lanlelia.nvchuang.community;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.community.used.CommunityTopicModel;

import org.json.JSONObject;

import java.util.List;

import http.AjaxCallBack;

/** getTopicList reply of the old community home: the first page replaces the topics. */
class RefreshCallBack extends AjaxCallBack<String> {
	private final MainCommunityActivity activity;

	RefreshCallBack(MainCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.topicListView.onRefreshComplete();
		JSONObject reply = Replies.parse(t);
		if (Replies.ok(reply) && reply.optJSONArray("data") != null) {
			List<CommunityTopicModel> page = (List<CommunityTopicModel>) JsonParser.fromJson(reply.optJSONArray("data").toString(),
					new TypeToken<List<CommunityTopicModel>>() {
					}.getType());
			activity.stickyTopicList.clear();
			activity.stickyTopicList.addAll(page);
			activity.topicAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.topicListView.onRefreshComplete();
	}
}
