/*
 * Runs on every dismissal of the detail screen's report popup and hides the detail screen's
 * divider view, so the dimming ends with the menu.
 */
package com.lanlelia.nvchuang.dynamic;

import android.view.View;
import android.widget.PopupWindow;

/** The report menu closed: the dimming divider goes. */
class PopupDismissListener implements PopupWindow.OnDismissListener {
	private final NewDynamicDetailsActivity activity;

	PopupDismissListener(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.divider.setVisibility(View.GONE);
	}
}
