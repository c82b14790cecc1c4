/*
 * Redraws the editor's picture grid whenever the registered broadcast arrives; the intent's
 * contents are not read.
 */
package com.lanlelia.nvchuang.dynamic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** refreshAction while editing a post: the picture grid redraws. */
class RefreshReceiver extends BroadcastReceiver {
	private final AddDynamicActivity activity;

	RefreshReceiver(AddDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshSelectedPictures();
	}
}
