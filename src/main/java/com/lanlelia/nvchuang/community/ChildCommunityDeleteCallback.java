/*
 * Handles the reply to deleting a topic in ChildCommunityActivity: loading always closes first,
 * then a successful result drops matching topics and gives the adapter the updated list.
 */
package com.lanlelia.nvchuang.community;

import android.widget.Toast;

import com.lanlelia.nvchuang.community.used.CommunityTopicModel;

import java.util.Iterator;

import http.AjaxCallBack;

/** deleteTopic reply: on success the topic leaves the list; a failure closes the loading and says so. */
class ChildCommunityDeleteCallback extends AjaxCallBack<String> {
	private final ChildCommunityActivity activity;

	ChildCommunityDeleteCallback(ChildCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		activity.dismissLoading();
		if (Replies.ok(Replies.parse(t))) {
			Iterator<CommunityTopicModel> it = activity.topicList.iterator();
			while (it.hasNext()) {
				// deleteTopicId is the receiver of equals, so it must be set before the request
				// (ChildCommunityHandler sets it before showing the dialog); topics with a null id
				// are kept.
				if (activity.deleteTopicId.equals(it.next().getTopicId())) {
					// The iterator's remove lets the list shrink mid-loop, and every match goes,
					// not just the first.
					it.remove();
				}
			}
			activity.adapter.setTopics(activity.topicList);
			Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "删除失败,请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.dismissLoading();
		Toast.makeText(activity, "删除失败,请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
