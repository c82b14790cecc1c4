package com.lanlelia.nvchuang.dynamic;

import android.widget.PopupWindow;

/** The comment menu closed: the detail screen hides its dimming divider (message 10). */
class PopupDismissListener2 implements PopupWindow.OnDismissListener {
	private final ReviewActivity activity;

	PopupDismissListener2(ReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.detailsActivity.uiHandler.sendEmptyMessage(10);
	}
}
