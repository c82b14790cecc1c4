/*
 * Dismisses the alert, then sends the leave request built by ModifyCommunityInfoActivity.
 */
package com.lanlelia.nvchuang.community;

import android.content.DialogInterface;

/** OK in "是否退出该社群": the request to leave is sent. */
class ConfirmQuitListener implements DialogInterface.OnClickListener {
	private final ModifyCommunityInfoActivity activity;

	ConfirmQuitListener(ModifyCommunityInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// An exception from building or sending is only printed, so the user sees no message.
		try {
			activity.requestQuit(activity.quitCommunityJson());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
