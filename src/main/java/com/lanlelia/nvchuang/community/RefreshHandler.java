/*
 * Opens the detail screen for a tapped activity item. Messages with any other code are ignored.
 */
package com.lanlelia.nvchuang.community;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lanlelia.nvchuang.model.NvDynamicModel;
import com.lanlelia.nvchuang.nv_dynamic.NvDynamicAdapter;
import com.lanlelia.nvchuang.nv_dynamic.NvDynamicDetailActivity;

/** A tapped activity (NvDynamicAdapter.OPEN, obj = the activity): its detail opens. */
class RefreshHandler extends Handler {
	private final ActivitiesActivity activity;

	RefreshHandler(ActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The instanceof check guards the cast, so a message whose obj is null or some other type
		// is dropped.
		if (msg.what == NvDynamicAdapter.OPEN && msg.obj instanceof NvDynamicModel) {
			NvDynamicModel model = (NvDynamicModel) msg.obj;
			Intent intent = new Intent(activity, NvDynamicDetailActivity.class);
			// Id, title and URL are passed under the detail screen's own extra-key constants.
			intent.putExtra(NvDynamicDetailActivity.dynamicId, model.getId());
			intent.putExtra(NvDynamicDetailActivity.dynamicTitle, model.getTitle());
			intent.putExtra(NvDynamicDetailActivity.dynamicUrl, model.getUrl());
			activity.startActivity(intent);
		}
	}
}
