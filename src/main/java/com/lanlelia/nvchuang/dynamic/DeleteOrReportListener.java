/*
 * Closes the share/delete menu. It then deletes the post when the signed-in uid equals the post's
 * author id, and opens the report popup otherwise.
 */
package com.lanlelia.nvchuang.dynamic;

import android.view.View;

import com.lanlelia.nvchuang.utils.MyApplication;

/** The menu's delete/report button: the author deletes the post, anyone else reports it. */
class DeleteOrReportListener implements View.OnClickListener {
	private final NewDynamicDetailsActivity activity;

	DeleteOrReportListener(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.alertDialog.dismiss();
		if (MyApplication.getUid().equals(activity.dynamicModel.getUserId())) {
			// Exceptions from building or sending the request are only printed.
			try {
				activity.progressDialog.showLoading("正在删除");
				activity.requestDelete(activity.buildDeleteRequest());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			activity.showReportPopup();
		}
	}
}
