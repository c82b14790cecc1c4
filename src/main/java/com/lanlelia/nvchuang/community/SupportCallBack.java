package com.lanlelia.nvchuang.community;

import android.widget.Toast;

import org.json.JSONObject;

import http.AjaxCallBack;

/** topicSupportset reply: on success the topic list reloads with the new praise state and count. */
class SupportCallBack extends AjaxCallBack<String> {
	private final NewMainCommunityFragment fragment;

	SupportCallBack(NewMainCommunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject reply = Replies.parse(t);
		if (Replies.ok(reply)) {
			fragment.onRefresh();
		} else {
			Toast.makeText(fragment.getContext(), Replies.msg(reply, "操作失败"), Toast.LENGTH_SHORT).show();
		}
	}
}
