package com.lanlelia.nvchuang.community;

import http.AjaxCallBack;

/** deleteTopic reply: on success the topic leaves the list (DeleteCallBack.deleted). */
class DeleteCallback2 extends AjaxCallBack<String> {
	private final NewMainCommunityActivity activity;

	DeleteCallback2(NewMainCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		DeleteCallBack.deleted(t, activity, activity.topics, activity.deleteTopicId, activity.topicAdapter);
	}
}
