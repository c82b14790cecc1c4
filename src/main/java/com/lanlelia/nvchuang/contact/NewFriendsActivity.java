/*
 * Builds a screen holding one TextView whose text comes from the local count of unread friend
 * requests, then broadcasts actionNewFriends once.
 */
package com.lanlelia.nvchuang.contact;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;

/**
 * New friend requests: opening it marks them read (actionNewFriends) and shows how many there are.
 */
public class NewFriendsActivity extends BaseActivity2 {

	public static String actionNewFriends = MyApplication.packagePrefix + "action.new.friends";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("新的朋友");
		TextView text = new TextView(this);
		// The count is taken before the broadcast goes out, so it shows the requests that were
		// unread when the screen opened.
		int count = new com.lanlelia.nvchuang.db.ChatDao().getUnreadApplyCount(MyApplication.getUid());
		text.setText(count == 0 ? "暂无新的好友请求" : count + "个新的好友请求");
		setContentView(text);
		sendBroadcast(new Intent(actionNewFriends));
	}
}
