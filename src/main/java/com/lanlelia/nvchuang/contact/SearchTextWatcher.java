/*
 * Resets the shared search state on each edit: pageNo goes back to 1, the result list is emptied
 * and the adapter gets the new key. A request is started only for a non-blank key.
 */
package com.lanlelia.nvchuang.contact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Each change of the key starts a new search from page 1; an empty key clears the results.
 */
public class SearchTextWatcher implements TextWatcher {

	private final SearchActivity activity;

	public SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimmed, so a key made only of spaces counts as empty and hides the content and the
		// clear button.
		String key = s.toString().trim();
		// Reset before searchFriends runs, so its reply is treated as page 1 and replaces the
		// results.
		SearchActivity.pageNo = 1;
		activity.friendsList.clear();
		activity.resultAdapter.setSearchKey(key);
		activity.resultAdapter.setData(activity.friendsList);
		activity.clearInputButton.setVisibility(key.length() > 0 ? View.VISIBLE : View.GONE);
		activity.noDataLayout.setVisibility(View.GONE);
		activity.contentLayout.setVisibility(key.length() > 0 ? View.VISIBLE : View.GONE);
		if (key.length() > 0) {
			activity.searchFriends(key);
		}
	}
}
