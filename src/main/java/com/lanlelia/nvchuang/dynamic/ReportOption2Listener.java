package com.lanlelia.nvchuang.dynamic;

import android.view.View;

/** Report reason 2: closes the menu and reports the post with code 2. */
class ReportOption2Listener implements View.OnClickListener {
	private final NewDynamicDetailsActivity activity;

	ReportOption2Listener(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.reportCodeId = "2";
		activity.progressDialog.showLoading("正在举报");
		activity.sendRequest(activity.buildReportRequest(), activity.reportCallback);
	}
}
