package com.lanlelia.nvchuang.community;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.HeaderMenuModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import http.AjaxCallBack;

/** communityMenu reply: the head menu is built from the community's own entries (after essence and activities). */
class MenuCallback extends AjaxCallBack<String> {
	private NewMainCommunityActivity activity;

	MenuCallback(NewMainCommunityActivity activity) {
		this.activity = activity;
	}

	MenuCallback() {
	}

	/** Builds the screen's head menu. */
	void show(List<HeaderMenuModel> menu) {
		activity.fillHeadMenu(menu);
	}

	@Override
	public void onSuccess(String t) {
		JSONObject reply = Replies.parse(t);
		List<HeaderMenuModel> menu = new ArrayList<HeaderMenuModel>();
		if (Replies.ok(reply) && reply.optJSONArray("data") != null) {
			menu = new Gson().fromJson(reply.optJSONArray("data").toString(), new TypeToken<List<HeaderMenuModel>>() {
			}.getType());
		}
		show(menu);
	}
}
