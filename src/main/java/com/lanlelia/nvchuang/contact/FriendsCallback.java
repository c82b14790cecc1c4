/*
 * Parses the friends reply into the SchoolContactFragment's list and adapter, ends the
 * pull-to-refresh and has the fragment rebuild its letter index.
 */
package com.lanlelia.nvchuang.contact;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.responseModel.FriendsModel;

import java.util.List;

/**
 * Reply of friend: the friends fill the contact list, with the stored letter index and the count.
 */
public class FriendsCallback extends ContactCallback {

	private final SchoolContactFragment fragment;

	public FriendsCallback(SchoolContactFragment fragment) {
		super(fragment.getActivity());
		this.fragment = fragment;
	}

	@Override
	void onData(String data) throws Exception {
		List<FriendsModel> list = fragment.gson.fromJson(data, new TypeToken<List<FriendsModel>>() {
		}.getType());
		fragment.friends = list;
		fragment.adapter.setData(list);
		fragment.listView.stopRefresh();
		// Runs after friends is replaced, so the index is built from the new list.
		fragment.refreshLetters();
	}

	@Override
	void onFail(String msg) {
		super.onFail(msg);
		fragment.listView.stopRefresh();
		// Failure shows the default toast, then ends the refresh and hides the loading view.
		fragment.loadingLayout.setVisibility(android.view.View.GONE);
	}
}
