package com.lanlelia.nvchuang.dynamic;

import android.view.View;

/** Report reason 1: closes the menu and reports the post with code 1. */
class ReportOption1Listener implements View.OnClickListener {
	private final NewDynamicDetailsActivity activity;

	ReportOption1Listener(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.reportCodeId = "1";
		activity.progressDialog.showLoading("正在举报");
		activity.sendRequest(activity.buildReportRequest(), activity.reportCallback);
	}
}
