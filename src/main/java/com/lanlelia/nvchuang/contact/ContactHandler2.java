package com.lanlelia.nvchuang.contact;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

/**
 * Messages of the contact tab: 1 opens the friends shared with the tapped friend, 2 deletes the
 * long-pressed friend, 6 sizes the spacer under the title once the title is laid out.
 */
public class ContactHandler2 extends Handler {

	private final SchoolContactFragment fragment;

	public ContactHandler2(SchoolContactFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			Intent intent = new Intent(fragment.getActivity(), CommonFriendsActivity.class);
			intent.putExtra("friend_id", (String) msg.obj);
			fragment.startActivity(intent);
			break;
		case 2:
			fragment.deleteFriend((String) msg.obj);
			break;
		case 6:
			if (fragment.titleLayout.getHeight() == 0) {
				sendEmptyMessageDelayed(6, 100);
			} else {
				fragment.tempView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						fragment.titleLayout.getHeight() + fragment.getStatusBarHeight()));
			}
			break;
		}
	}
}
