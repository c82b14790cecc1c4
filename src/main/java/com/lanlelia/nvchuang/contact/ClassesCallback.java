/*
 * Handles the schoolClass reply for ClassesActivity: it parses the class list with the activity's
 * Gson, stores it on the activity, hands it to the adapter and then updates the loading views. A
 * failure shows its message in the same loading views.
 */
package com.lanlelia.nvchuang.contact;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.responseModel.YunClassesModel;

import java.util.List;

/**
 * Reply of schoolClass: the school's classes fill the list.
 */
public class ClassesCallback extends ContactCallback {

	private final ClassesActivity activity;

	public ClassesCallback(ClassesActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void onData(String data) throws Exception {
		List<YunClassesModel> list = activity.gson.fromJson(data, new TypeToken<List<YunClassesModel>>() {
		}.getType());
		// The list is kept on the activity as well as given to the adapter.
		activity.classes = list;
		activity.adapter.setData(list);
		// An empty list shows 暂无班级 as the fail text, while a non-empty list passes null.
		loaded(activity.loadingLayout, activity.loadingFailLayout, activity.failText, list.isEmpty() ? "暂无班级" : null);
	}

	@Override
	void onFail(String msg) {
		loaded(activity.loadingLayout, activity.loadingFailLayout, activity.failText, msg);
	}
}
