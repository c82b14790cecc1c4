/*
 * Reads the sign-in reply for the community fragment. Only a successful reply carrying a data
 * object is decoded into a SignModel and handed to bindSign. Any other reply is ignored and the
 * shown state is left as it was.
 */
package com.lanlelia.nvchuang.community;

import com.google.gson.Gson;
import com.lanlelia.nvchuang.model.SignModel;

import org.json.JSONObject;

import http.AjaxCallBack;

/** signedGet reply: the user's level, experience and today's sign-in state. */
class LevelCallBack extends AjaxCallBack<String> {
	private final NewMainCommunityFragment activity;

	LevelCallBack(NewMainCommunityFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		JSONObject reply = Replies.parse(t);
		if (Replies.ok(reply) && reply.optJSONObject("data") != null) {
			NewMainCommunityFragment.bindSign(activity, new Gson().fromJson(reply.optJSONObject("data").toString(), SignModel.class));
		}
	}
}
