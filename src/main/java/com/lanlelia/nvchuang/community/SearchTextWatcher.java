/*
 * Filters the invite screen's friend list on every edit. The adapter gets either the full list or
 * a newly built list of matches, and the full list itself is not changed.
 */
package com.lanlelia.nvchuang.community;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanlelia.nvchuang.responseModel.FriendsModel;

import java.util.ArrayList;
import java.util.List;

/** The search box: the list shows only the friends whose name or remark holds the text. */
class SearchTextWatcher implements TextWatcher {
	private final InviteActivity activity;

	SearchTextWatcher(InviteActivity activity) {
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
		String key = s.toString().trim();
		// Text that is empty or only spaces restores the full list, so clearing the box undoes the
		// filter.
		if (key.length() == 0) {
			activity.friendsAdapter.setFriends(activity.friendsList);
			return;
		}
		List<FriendsModel> found = new ArrayList<FriendsModel>();
		for (FriendsModel friend : activity.friendsList) {
			// A match is a case-sensitive substring of the name or the remark, and a null field
			// does not match.
			if ((friend.getName() != null && friend.getName().contains(key))
					|| (friend.getRemark() != null && friend.getRemark().contains(key))) {
				found.add(friend);
			}
		}
		activity.friendsAdapter.setFriends(found);
	}
}
