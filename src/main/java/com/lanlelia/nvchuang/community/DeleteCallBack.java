package com.lanlelia.nvchuang.community;

import android.widget.Toast;

import com.lanlelia.nvchuang.community.used.CommunityTopicModel;

import java.util.Iterator;

import http.AjaxCallBack;

/** deleteTopic reply: on success the topic leaves the list. */
class DeleteCallBack extends AjaxCallBack<String> {
	private final NewMainCommunityFragment activity;

	DeleteCallBack(NewMainCommunityFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		if (Replies.ok(Replies.parse(t))) {
			Iterator<CommunityTopicModel> it = activity.topics.iterator();
			while (it.hasNext()) {
				if (activity.deleteTopicId.equals(it.next().getTopicId())) {
					it.remove();
				}
			}
			activity.topicAdapter.setTopics(activity.topics);
			Toast.makeText(activity.getContext(), "删除成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity.getContext(), "删除失败,请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}
}
