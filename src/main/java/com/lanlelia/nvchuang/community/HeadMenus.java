package com.lanlelia.nvchuang.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.lanlelia.nvchuang.model.HeaderMenuModel;

import java.util.List;

/** What a community home's head menu entry opens: 0 the essence topics, 1 the activities, later ones their name only. */
class HeadMenus {
	static void open(Activity activity, String communityId, int index, List<HeaderMenuModel> menu) {
		if (index == 0) {
			activity.startActivity(new Intent(activity, EssenceActivity.class).putExtra(EssenceActivity.EXTRA_COMMUNITY_ID, communityId));
		} else if (index == 1) {
			activity.startActivity(new Intent(activity, ActivitiesActivity.class).putExtra(ActivitiesActivity.EXTRA_COMMUNITY_ID, communityId));
		} else if (menu != null && index - 2 < menu.size()) {
			Toast.makeText(activity, menu.get(index - 2).getName(), Toast.LENGTH_SHORT).show();
		}
	}
}
