/*
 * Sends NewMainCommunityActivity's topic-page replies through TopicListCallBack's shared helpers,
 * passing in this screen's views, cursor, list and adapter. A failed request only stops the
 * loading indicators.
 */
package com.lanlelia.nvchuang.community;

import http.AjaxCallBack;

/** GetTopicListV2 reply for NewMainCommunityActivity: shown by TopicListCallBack.showPage. */
class TopicListCallback2 extends AjaxCallBack<String> {
	private final NewMainCommunityActivity activity;

	TopicListCallback2(NewMainCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		TopicListCallBack.showPage(t, activity.loadingLayout, activity.topicListView, activity.lastTopicId, activity.topics,
				activity.pageSize, activity.topicAdapter);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		TopicListCallBack.stop(activity.loadingLayout, activity.topicListView);
	}
}
