/*
 * Parses the member list into the activity's friends field and its adapter, stops the pull
 * refresh, and settles the loading views through the inherited loaded(), looking up the fail_txt
 * view on each call.
 */
package com.lanlelia.nvchuang.contact;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.responseModel.FriendsModel;

import java.util.List;

/**
 * Reply of schoolUser: the school's members fill the list.
 */
public class SchoolUserCallback extends ContactCallback {

	private final GlobalClassmatesActivity activity;

	public SchoolUserCallback(GlobalClassmatesActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void onData(String data) throws Exception {
		List<FriendsModel> list = activity.gson.fromJson(data, new TypeToken<List<FriendsModel>>() {
		}.getType());
		activity.friends = list;
		activity.adapter.setData(list);
		activity.contactListView.stopRefresh();
		// A null message means members were found; an empty list passes the no-classmate text.
		loaded(activity.loadingLayout, activity.loadingFailLayout, (android.widget.TextView) activity.findViewById(com.lanlelia.yingchuang.R.id.fail_txt), list.isEmpty() ? "暂无同学" : null);
	}

	@Override
	void onFail(String msg) {
		// The server message goes to the same fail text view that the empty case uses.
		loaded(activity.loadingLayout, activity.loadingFailLayout, (android.widget.TextView) activity.findViewById(com.lanlelia.yingchuang.R.id.fail_txt), msg);
	}
}
