/*
 * Parses the reply data into CommunityClassmatesModel rows, stores them on the
 * CommunityClassmatesActivity and its adapter, ends the pull-to-refresh and then the loading
 * state.
 */
package com.lanlelia.nvchuang.contact;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.CommunityClassmatesModel;

import java.util.List;

/**
 * Reply of getAddressListStudentList: the class members fill the list.
 */
public class CommunityClassmatesCallback extends ContactCallback {

	private final CommunityClassmatesActivity activity;

	public CommunityClassmatesCallback(CommunityClassmatesActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void onData(String data) throws Exception {
		List<CommunityClassmatesModel> list = activity.gson.fromJson(data, new TypeToken<List<CommunityClassmatesModel>>() {
		}.getType());
		activity.classmates = list;
		activity.adapter.setData(list);
		// Refresh ends only on data; a failed reply goes through loaded alone.
		activity.listView.stopRefresh();
		// An empty list shows the failure view with the no-classmates text.
		loaded(activity.loadingLayout, activity.loadingFailLayout, activity.failText, list.isEmpty() ? "暂无同学" : null);
	}

	@Override
	void onFail(String msg) {
		loaded(activity.loadingLayout, activity.loadingFailLayout, activity.failText, msg);
	}
}
