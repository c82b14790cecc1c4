package com.lanlelia.nvchuang.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlelia.nvchuang.receiver.CService;
import com.lanlelia.nvchuang.utils.MyApplication;

/**
 * Keeps the contact tab current: friend changes reload the friends, a new request updates the
 * badge, reading them clears it, class changes look for classes to join, community changes reload
 * the header.
 */
public class ContactReceiver extends BroadcastReceiver {

	private final SchoolContactFragment fragment;

	public ContactReceiver(SchoolContactFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (MyApplication.actionFriendsChanged.equals(action) || MyApplication.actionFriendInfoChanged.equals(action)
				|| MyApplication.deleteFriendAction.equals(action)) {
			fragment.onRefresh();
		} else if (CService.actionNewApply.equals(action)) {
			fragment.newFriendBadge.setText(fragment.friendDao.getUnreadApplyCount(MyApplication.getUid()) + "");
		} else if (NewFriendsActivity.actionNewFriends.equals(action)) {
			fragment.newFriendBadge.setText("0");
		} else if (MyApplication.actionClassesChanged.equals(action)) {
			fragment.requestClassesToAdd();
		} else if (MyApplication.actionCommunityChanged.equals(action)) {
			fragment.loadCommunityClasses();
		}
	}
}
