package com.lanlelia.nvchuang.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A topic changed elsewhere: the old community home reloads its first page. */
class TopicBroadcastReceiver extends BroadcastReceiver {
	private final MainCommunityActivity activity;

	TopicBroadcastReceiver(MainCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			activity.lastTopicId = "0";
			activity.refreshTopics(activity.buildTopicListRequest());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
