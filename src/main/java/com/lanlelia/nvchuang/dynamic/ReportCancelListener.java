/*
 * Closes the detail activity's report popup without sending a report.
 */
package com.lanlelia.nvchuang.dynamic;

import android.view.View;

/** Cancel in the report menu: closes it. */
class ReportCancelListener implements View.OnClickListener {
	private final NewDynamicDetailsActivity activity;

	ReportCancelListener(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
