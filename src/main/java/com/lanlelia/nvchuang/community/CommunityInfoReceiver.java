package com.lanlelia.nvchuang.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlelia.nvchuang.utils.MyApplication;

/** A new name or introduction saved by the edit screens is shown here (the community is read again). */
class CommunityInfoReceiver extends BroadcastReceiver {
	private final ModifyCommunityInfoActivity activity;

	CommunityInfoReceiver(ModifyCommunityInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ((MyApplication.packagePrefix + "action.c.name").equals(action)) {
			activity.community.setName(intent.getStringExtra("name"));
			activity.nameText.setText(intent.getStringExtra("name"));
		} else if ((MyApplication.packagePrefix + "action.c.introduce").equals(action)) {
			activity.introduceText.setText(intent.getStringExtra("introduce"));
		}
		// Read again after every change, so the next edit sends what was saved (editModel).
		try {
			activity.sendRequest("", activity.getCommunityJson(), activity.loadCommunityCallBack);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
