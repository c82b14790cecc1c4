package com.lanlelia.nvchuang.community;

import org.json.JSONObject;

import http.AjaxCallBack;

/** getCommunityListV2 reply for the child communities: "count" and "list" go to the head's child row. */
class ChildCommunityCallBack extends AjaxCallBack<String> {
	private final NewMainCommunityFragment activity;

	ChildCommunityCallBack(NewMainCommunityFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject reply = Replies.parse(t);
		if (Replies.ok(reply) && reply.optJSONObject("data") != null) {
			NewMainCommunityFragment.bindChildCommunities(activity, reply.optJSONObject("data"));
		}
	}
}
