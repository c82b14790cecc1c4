/*
 * Finishes a report request: the progress dialog closes on both outcomes, and the post is marked
 * reported only when Replies.ok accepts the parsed reply, with a matching toast.
 */
package com.lanlelia.nvchuang.dynamic;

import android.widget.Toast;

import com.lanlelia.nvchuang.community.Replies;

import http.AjaxCallBack;

/** sendReport reply. */
class ReportCallback extends AjaxCallBack<String> {
	private final NewDynamicDetailsActivity activity;

	ReportCallback(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		activity.progressDialog.dismiss();
		boolean ok = Replies.ok(Replies.parse(t));
		activity.isReported = ok;
		Toast.makeText(activity, ok ? "举报成功,我们会尽快处理" : "举报失败,请稍后重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.progressDialog.dismiss();
		// A network failure leaves isReported unchanged.
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
