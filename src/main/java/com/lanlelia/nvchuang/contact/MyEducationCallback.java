/*
 * Turns the JSON reply into MyClassesModel rows that go to the activity's classes field and its
 * adapter, then passes the loading and fail views to the inherited loaded() with a message that
 * decides what is shown.
 */
package com.lanlelia.nvchuang.contact;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.responseModel.MyClassesModel;
import com.lanlelia.nvchuang.utils.MyApplication;

import java.util.List;

/**
 * Reply of userEducation: the user's authenticated classes fill the list and the cache that
 * ClassmatesActivity and InviteClassesActivity read (MyApplication.getSignature()).
 */
public class MyEducationCallback extends ContactCallback {

	private final MyClassesActivity activity;

	public MyEducationCallback(MyClassesActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void onData(String data) throws Exception {
		List<MyClassesModel> list = activity.gson.fromJson(data, new TypeToken<List<MyClassesModel>>() {
		}.getType());
		activity.classes = list;
		// The raw JSON string is cached, not the parsed list, so readers of the signature must
		// parse it again.
		MyApplication.setSignature(data);
		activity.adapter.setData(list);
		// A null message stands for a non-empty result; an empty list passes the no-class text
		// instead.
		loaded(activity.loadingLayout, activity.loadingFailLayout, activity.failText, list.isEmpty() ? "暂无班级" : null);
	}

	@Override
	void onFail(String msg) {
		loaded(activity.loadingLayout, activity.loadingFailLayout, activity.failText, msg);
	}
}
