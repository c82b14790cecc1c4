package com.lanlelia.nvchuang.jiang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** refreshDataAction: the page is shown, so it redraws once the data is in. */
class RefreshReceiver extends BroadcastReceiver {
	private final JiangFragment fragment;

	RefreshReceiver(JiangFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.isPageVisible = true;
		fragment.refreshIfReady();
	}
}
