package com.lanlelia.nvchuang.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlelia.nvchuang.community.used.CloudCommnunityModel;
import com.lanlelia.nvchuang.community.used.PublishTopicModel;
import com.lanlelia.nvchuang.utils.MyApplication;

/** Changes made elsewhere: a community picked in the list is shown, a topic being published shows at once, the sign data reloads on request, other topic changes reload the list. */
class CommunityUpdateReceiver extends BroadcastReceiver {
	private final NewMainCommunityFragment fragment;

	CommunityUpdateReceiver(NewMainCommunityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action == null || fragment.community == null) {
			return;
		}
		if (action.equals(MyApplication.packagePrefix + "my.community.data")) {
			fragment.community = (CloudCommnunityModel) intent.getSerializableExtra("model");
			fragment.showCommunity();
		} else if (action.equals(NewCloudCommunityFragment.refreshSignDataAction)) {
			fragment.loadLevelData();
		} else if (action.equals(MyApplication.packagePrefix + "action.add.topic")) {
			PublishTopicModel model = (PublishTopicModel) intent.getSerializableExtra("model");
			if (model != null && model.getCommunityId().equals(fragment.community.getId())) {
				NewMainCommunityFragment.addTopic(fragment, 0, "1", model);
			}
		} else if (action.equals(MyApplication.communityToTopAction)) {
			fragment.topicListView.setSelection(0);
		} else {
			fragment.onRefresh();
		}
	}
}
