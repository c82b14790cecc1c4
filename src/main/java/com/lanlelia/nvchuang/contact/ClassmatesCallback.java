/*
 * Turns the data of a successful reply into the ClassmatesActivity's classmate list and adapter
 * rows, then ends its pull-to-refresh and its loading state.
 */
package com.lanlelia.nvchuang.contact;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.responseModel.FriendsModel;

import java.util.List;

/**
 * Reply of schoolUser: the class members fill the list.
 */
public class ClassmatesCallback extends ContactCallback {

	private final ClassmatesActivity activity;

	public ClassmatesCallback(ClassmatesActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void onData(String data) throws Exception {
		List<FriendsModel> list = activity.gson.fromJson(data, new TypeToken<List<FriendsModel>>() {
		}.getType());
		// Stored on the activity as well as in the adapter, replacing any earlier list.
		activity.classmates = list;
		activity.adapter.setData(list);
		activity.listView.stopRefresh();
		// An empty list passes its message, so the failure view shows; a non-empty list passes
		// null, so only the loading view hides.
		loaded(activity.loadingLayout, activity.loadingFailLayout, activity.failText, list.isEmpty() ? "暂无同学" : null);
	}

	@Override
	void onFail(String msg) {
		loaded(activity.loadingLayout, activity.loadingFailLayout, activity.failText, msg);
	}
}
