/*
 * Handles a topic-page reply for NewMainCommunityFragment. The static showPage and stop methods
 * hold the page logic so TopicListCallback2 can reuse it with another screen's fields: indicators
 * stop, then a valid page is merged into the topics list and given to the adapter.
 */
package com.lanlelia.nvchuang.community;

import android.view.View;
import android.widget.LinearLayout;

import com.lanlelia.nvchuang.common.XListView;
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
		showPage(t, activity.loadingLayout, activity.topicListView, activity.lastTopicId, activity.topics, activity.pageSize,
				activity.topicAdapter);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		stop(activity.loadingLayout, activity.topicListView);
	}

	static void showPage(String t, LinearLayout loadingLayout, XListView topicListView, String lastTopicId,
			List<CommunityTopicModel> topics, int pageSize, NewCommunityTopicAdapter topicAdapter) {
		// Stops the indicators even for an error reply, so the list never stays stuck in refresh
		// or load-more.
		stop(loadingLayout, topicListView);
		JSONObject reply = Replies.parse(t);
		// A failed reply, or one without a data array, leaves the list and the load-more state
		// unchanged.
		if (!Replies.ok(reply) || reply.optJSONArray("data") == null) {
			return;
		}
		List<CommunityTopicModel> page = (List<CommunityTopicModel>) JsonParser.fromJson(reply.optJSONArray("data").toString(),
				new com.google.gson.reflect.TypeToken<List<CommunityTopicModel>>() {
				}.getType());
		// lastTopicId is the cursor value the caller holds; "0" marks a first-page request, whose
		// rows replace the old ones.
		if ("0".equals(lastTopicId)) {
			topics.clear();
		}
		topics.addAll(page);
		// With pageSize 10, a 10-row page keeps load-more on and a 7-row page turns it off.
		topicListView.setPullLoadEnable(page.size() >= pageSize);
		topicAdapter.setTopics(topics);
	}

	static void stop(LinearLayout loadingLayout, XListView topicListView) {
		loadingLayout.setVisibility(View.GONE);
		topicListView.stopRefresh();
		topicListView.stopLoadMore();
	}
}
