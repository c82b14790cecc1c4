package com.lanlelia.nvchuang.contact;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.responseModel.MyClassesModel;

import java.util.List;

/**
 * Reply of userEducation on the invite screen: the classes whose status is not "0" (not yet
 * approved) can be picked to invite to.
 */
public class InviteEducationCallback extends ContactCallback {

	private final InviteClassesActivity activity;

	public InviteEducationCallback(InviteClassesActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void onData(String data) throws Exception {
		List<MyClassesModel> list = activity.gson.fromJson(data, new TypeToken<List<MyClassesModel>>() {
		}.getType());
		activity.classes.clear();
		for (MyClassesModel model : list) {
			if (!"0".equals(model.getStatus())) {
				activity.classes.add(model);
			}
		}
		activity.adapter.setData(activity.classes);
		loaded(activity.loadingLayout, activity.loadingFailLayout, activity.failText, activity.classes.isEmpty() ? "暂无班级" : null);
	}

	@Override
	void onFail(String msg) {
		loaded(activity.loadingLayout, activity.loadingFailLayout, activity.failText, msg);
	}
}
