package com.lanlelia.nvchuang.dynamic;

import android.view.View;

/** Report reason 3: closes the menu and reports the post with code 3. */
class ReportOption3Listener implements View.OnClickListener {
	private final NewDynamicDetailsActivity activity;

	ReportOption3Listener(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.reportCodeId = "3";
		activity.progressDialog.showLoading("正在举报");
		activity.sendRequest(activity.buildReportRequest(), activity.reportCallback);
	}
}
