/*
 * Merges one page of search results into activity.friendsList, using the static
 * SearchActivity.pageNo to choose between replacing and appending. It then switches between the
 * no-data and content layouts according to the size of the merged list.
 */
package com.lanlelia.nvchuang.contact;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.responseModel.FriendsModel;

import java.util.List;

/**
 * Reply of search: page 1 replaces the results, later pages are appended; a short page ends
 * loading more. No result on page 1 shows the no-data view.
 */
public class SearchResponseCallback extends ContactCallback {

	private final SearchActivity activity;

	public SearchResponseCallback(SearchActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	void onData(String data) throws Exception {
		List<FriendsModel> list = new Gson().fromJson(data, new TypeToken<List<FriendsModel>>() {
		}.getType());
		// pageNo is shared static state, so the page is read when the reply arrives, not when the
		// request was made.
		if (SearchActivity.pageNo == 1) {
			activity.friendsList.clear();
		}
		activity.friendsList.addAll(list);
		activity.resultAdapter.setData(activity.friendsList);
		activity.resultListView.stopLoadMore();
		// A page shorter than pageSize is taken as the last one; e.g. with pageSize 20, a page of
		// 7 turns off pull-to-load-more.
		activity.resultListView.setPullLoadEnable(list.size() >= SearchActivity.pageSize);
		boolean none = activity.friendsList.isEmpty();
		activity.noDataLayout.setVisibility(none ? View.VISIBLE : View.GONE);
		activity.contentLayout.setVisibility(none ? View.GONE : View.VISIBLE);
	}

	@Override
	void onFail(String msg) {
		super.onFail(msg);
		// Undoes one page step on failure and never goes below 1.
		if (SearchActivity.pageNo > 1) {
			SearchActivity.pageNo--;
		}
		activity.resultListView.stopLoadMore();
	}
}
