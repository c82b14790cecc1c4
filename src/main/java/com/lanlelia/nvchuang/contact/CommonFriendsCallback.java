/*
 * Parses the reply data into FriendsModel rows for the CommonFriendsActivity adapter and ends the
 * loading state; unlike the classmates reply it keeps no list on the activity and ends no refresh.
 */
package com.lanlelia.nvchuang.contact;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.responseModel.FriendsModel;

import java.util.List;

/**
 * Reply of friendCommon: the friends both users share fill the list.
 */
public class CommonFriendsCallback extends ContactCallback {

	private final CommonFriendsActivity activity;

	public CommonFriendsCallback(CommonFriendsActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void onData(String data) throws Exception {
		List<FriendsModel> list = activity.gson.fromJson(data, new TypeToken<List<FriendsModel>>() {
		}.getType());
		activity.adapter.setData(list);
		// An empty result shows the failure view with its no-shared-friends text; otherwise only
		// the loading view hides.
		loaded(activity.loadingLayout, activity.loadingFailLayout, activity.failText, list.isEmpty() ? "暂无共同好友" : null);
	}

	@Override
	void onFail(String msg) {
		loaded(activity.loadingLayout, activity.loadingFailLayout, activity.failText, msg);
	}
}
