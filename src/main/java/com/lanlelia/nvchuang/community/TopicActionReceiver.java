package com.lanlelia.nvchuang.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlelia.nvchuang.community.used.PublishTopicModel;
import com.lanlelia.nvchuang.utils.MyApplication;

/**
 * Topic and community changes made elsewhere: a topic being published shows at once, a new name
 * or logo is shown, "to top" scrolls up, and any other topic change reloads the list.
 */
class TopicActionReceiver extends BroadcastReceiver {
	private final NewMainCommunityActivity activity;

	TopicActionReceiver(NewMainCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action == null) {
			return;
		}
		if (action.equals(MyApplication.communityToTopAction)) {
			activity.topicListView.setSelection(0);
		} else if (action.equals(MyApplication.packagePrefix + "action.add.topic")) {
			PublishTopicModel model = (PublishTopicModel) intent.getSerializableExtra("model");
			if (model != null && activity.community.getId().equals(model.getCommunityId())) {
				activity.addLocalTopic(0, "1", model);
			}
		} else if (action.equals(MyApplication.packagePrefix + "action.c.name")) {
			activity.communityNameText.setText(intent.getStringExtra("name"));
		} else if (action.equals(MyApplication.packagePrefix + "action.c.icon")) {
			activity.community.setLogoImg(intent.getStringExtra("icon"));
			activity.needReload = true;
		} else if (!action.equals(MyApplication.packagePrefix + "action.c.introduce")) {
			activity.onRefresh();
		}
	}
}
