/*
 * Parses the reply data into CommunityClassesModel rows, keeps them on the
 * CommunityClassesActivity and shows them through its adapter, then ends the loading state; the
 * failure view shows for an empty list or a failed request.
 */
package com.lanlelia.nvchuang.contact;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.CommunityClassesModel;

import java.util.List;

/**
 * Reply of getAddressListClassList: the community's classes fill the list.
 */
public class CommunityClassesCallback2 extends ContactCallback {

	private final CommunityClassesActivity activity;

	public CommunityClassesCallback2(CommunityClassesActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void onData(String data) throws Exception {
		List<CommunityClassesModel> list = activity.gson.fromJson(data, new TypeToken<List<CommunityClassesModel>>() {
		}.getType());
		// Replaces the activity's class list; no refresh is ended here, unlike the classmates
		// replies.
		activity.classes = list;
		activity.adapter.setData(list);
		loaded(activity.loadingLayout, activity.loadingFailLayout, activity.failText, list.isEmpty() ? "暂无班级" : null);
	}

	@Override
	void onFail(String msg) {
		loaded(activity.loadingLayout, activity.loadingFailLayout, activity.failText, msg);
	}
}
