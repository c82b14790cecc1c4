/*
 * Feeds a topic page reply into the activity's list, adapter and paging state through
 * TopicListCallBack.
 */
package com.lanlelia.nvchuang.community;

import http.AjaxCallBack;

/** GetTopicListV2 reply for ChildCommunityActivity: shown by TopicListCallBack.showPage. */
class ChildCommunityTopicListCallback extends AjaxCallBack<String> {
	private final ChildCommunityActivity activity;

	ChildCommunityTopicListCallback(ChildCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		TopicListCallBack.showPage(t, activity.loadingLayout, activity.topicListView, activity.lastTopicId, activity.topicList,
				activity.pageSize, activity.adapter);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		// On failure only the loading indicators are stopped; the topic list is not touched here.
		TopicListCallBack.stop(activity.loadingLayout, activity.topicListView);
	}
}
