package com.lanlelia.nvchuang.dynamic;

import android.view.View;

/** Report reason 5: closes the menu and reports the post with code 5. */
class ReportOption5Listener implements View.OnClickListener {
	private final NewDynamicDetailsActivity activity;

	ReportOption5Listener(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.reportCodeId = "5";
		activity.progressDialog.showLoading("正在举报");
		activity.sendRequest(activity.buildReportRequest(), activity.reportCallback);
	}
}
