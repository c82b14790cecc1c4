package com.lanlelia.nvchuang.dynamic;

import android.view.View;

/** Report reason 4: closes the menu and reports the post with code 4. */
class ReportOption4Listener implements View.OnClickListener {
	private final NewDynamicDetailsActivity activity;

	ReportOption4Listener(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.reportCodeId = "4";
		activity.progressDialog.showLoading("正在举报");
		activity.sendRequest(activity.buildReportRequest(), activity.reportCallback);
	}
}
