/*
 * Reacts to broadcasts for the feed. ACTION_NEW_MSG updates the unread count, the shared hasNewMsg
 * flag and the header; any other action refreshes the feed.
 */
package com.lanlelia.nvchuang.dynamic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlelia.nvchuang.utils.MyApplication;

/** New dynamic messages update the feed's header; a changed post reloads the feed. */
class DynamicReceiver extends BroadcastReceiver {
	private final DynamicFragment fragment;

	DynamicReceiver(DynamicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (MyApplication.ACTION_NEW_MSG.equals(intent.getAction())) {
			// A missing count reads as 0, which hides the header; a count of 3 shows "3条新消息".
			int count = intent.getIntExtra(MyApplication.EXTRA_NEW_MSG_COUNT, 0);
			fragment.newMsgCount = count;
			DynamicFragment.hasNewMsg = count > 0;
			fragment.newMsgTitle.setText(count + "条新消息");
			fragment.newMsgHeader.setVisibility(count > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
		} else {
			fragment.onRefresh();
		}
	}
}
