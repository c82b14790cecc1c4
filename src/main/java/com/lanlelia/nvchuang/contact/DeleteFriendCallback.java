/*
 * On a successful friendDel reply, removes every entry with the deleted user id from the
 * fragment's friends list, shows the list again and updates the count text.
 */
package com.lanlelia.nvchuang.contact;

import android.widget.Toast;

import com.lanlelia.nvchuang.responseModel.FriendsModel;

import java.util.Iterator;

/**
 * Reply of friendDel: the friend leaves the list and the count.
 */
public class DeleteFriendCallback extends ContactCallback {

	private final SchoolContactFragment fragment;
	private final String userId;

	public DeleteFriendCallback(SchoolContactFragment fragment, String userId) {
		super(fragment.getActivity());
		this.fragment = fragment;
		this.userId = userId;
	}

	@Override
	void onData(String data) {
		// An Iterator lets entries be removed while walking the list; removing inside a for-each
		// loop would throw ConcurrentModificationException.
		for (Iterator<FriendsModel> it = fragment.friends.iterator(); it.hasNext();) {
			if (userId.equals(it.next().getUserId())) {
				it.remove();
			}
		}
		fragment.adapter.setData(fragment.friends);
		fragment.totalCountText.setText(fragment.friends.size() + "位好友");
		Toast.makeText(context, "已删除", Toast.LENGTH_SHORT).show();
	}
}
