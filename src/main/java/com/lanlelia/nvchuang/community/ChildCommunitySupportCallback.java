package com.lanlelia.nvchuang.community;

import android.widget.Toast;

import org.json.JSONObject;

import http.AjaxCallBack;

/** topicSupportset reply: on success the topic list reloads with the new praise state and count. */
class ChildCommunitySupportCallback extends AjaxCallBack<String> {
	private final ChildCommunityActivity activity;

	ChildCommunitySupportCallback(ChildCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject reply = Replies.parse(t);
		if (Replies.ok(reply)) {
			activity.onRefresh();
		} else {
			Toast.makeText(activity, Replies.msg(reply, "操作失败"), Toast.LENGTH_SHORT).show();
		}
	}
}
