package com.lanlelia.nvchuang.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlelia.nvchuang.community.used.PublishTopicModel;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Topic and community changes made elsewhere (the child actions end in childSuffix): a topic being published shows at once, a new name
 * or logo is shown, "to top" scrolls up, and any other topic change reloads the list.
 */
class ChildCommunityReceiver extends BroadcastReceiver {
	private final ChildCommunityActivity activity;

	ChildCommunityReceiver(ChildCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action != null) {
			action = action.replace(MyApplication.childSuffix, "");
		}
		if (action == null) {
			return;
		}
		if (action.equals(MyApplication.communityToTopAction)) {
			activity.topicListView.setSelection(0);
		} else if (action.equals(MyApplication.packagePrefix + "action.add.topic")) {
			PublishTopicModel model = (PublishTopicModel) intent.getSerializableExtra("model");
			if (model != null && activity.communityModel.getId().equals(model.getCommunityId())) {
				activity.addPublishingTopic(0, "1", model);
			}
		} else if (action.equals(MyApplication.packagePrefix + "action.c.name")) {
			activity.nameView.setText(intent.getStringExtra("name"));
		} else if (action.equals(MyApplication.packagePrefix + "action.c.icon")) {
			activity.communityModel.setLogoImg(intent.getStringExtra("icon"));
			ImageLoader.getInstance().displayImage(activity.communityModel.getLogoImg(), activity.avatarView, activity.displayOptions);
		} else if (!action.equals(MyApplication.packagePrefix + "action.c.introduce")) {
			activity.onRefresh();
		}
	}
}
