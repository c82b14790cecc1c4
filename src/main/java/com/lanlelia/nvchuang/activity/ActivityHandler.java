package com.lanlelia.nvchuang.activity;

import android.os.Handler;
import android.os.Message;

import com.lanlelia.nvchuang.model.ActivityModel;

/** Row taps of ActivityListAdapter: OPEN opens the item's detail (after the storage permission), DELETE asks to delete it. */
class ActivityHandler extends Handler {
	static final int OPEN = 0;
	static final int DELETE = 1;
	private final MyActivitiesActivity activity;

	ActivityHandler(MyActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ActivityModel model = (ActivityModel) msg.obj;
		if (msg.what == OPEN) {
			activity.selectedActivity = model;
			if (activity.requestPermissionIfNeeded(activity, "android.permission.READ_EXTERNAL_STORAGE",
					MyActivitiesActivity.storageRequestCode)) {
				activity.openSelectedDetail();
			}
		} else if (msg.what == DELETE) {
			activity.showDeleteDialog(model);
		}
	}
}
