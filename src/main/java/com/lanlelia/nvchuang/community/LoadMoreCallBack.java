/*
 * Merges a page of topics into the old community home's list in one of three modes chosen at
 * construction. Whatever the reply, the loading view and the pull-to-refresh are ended first. Only
 * a successful reply with a data array changes stickyTopicList, and the adapter then redraws. A
 * failure leaves the list as it was.
 */
package com.lanlelia.nvchuang.community;

import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.community.used.CommunityTopicModel;

import org.json.JSONObject;

import java.util.List;

import http.AjaxCallBack;

/**
 * getTopicList reply of the old community home: the next page is added after the topics (LoadMoreCallBack),
 * newer topics go before the ones shown (NewerTopicCallBack), the first page replaces them (RefreshCallBack).
 */
class LoadMoreCallBack extends AjaxCallBack<String> {
	static final int MORE = 0, NEWER = 1, REFRESH = 2;
	private final MainCommunityActivity activity;
	private final int mode;

	LoadMoreCallBack(MainCommunityActivity activity) {
		// Without an explicit mode, the callback appends the next page.
		this(activity, MORE);
	}

	LoadMoreCallBack(MainCommunityActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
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
			if (mode == NEWER) {
				// Prepends the newer topics: shown [c, d] with page [a, b] becomes [a, b, c, d].
				activity.stickyTopicList.addAll(0, page);
			} else {
				if (mode == REFRESH) {
					// Clearing only in REFRESH mode lets the first page replace the list while
					// MORE keeps it and appends.
					activity.stickyTopicList.clear();
				}
				activity.stickyTopicList.addAll(page);
			}
			activity.topicAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.topicListView.onRefreshComplete();
	}
}
