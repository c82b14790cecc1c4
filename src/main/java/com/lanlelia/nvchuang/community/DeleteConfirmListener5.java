/*
 * Dismisses the alert, then builds the delete JSON and sends it through the activity.
 */
package com.lanlelia.nvchuang.community;

import android.content.DialogInterface;

/** OK in the delete-topic alert: deletes the chosen topic. */
class DeleteConfirmListener5 implements DialogInterface.OnClickListener {
	private final NewMainCommunityActivity activity;

	DeleteConfirmListener5(NewMainCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// A failure while building or sending is only printed, and the user sees no message.
		try {
			activity.sendDeleteTopic(activity.buildDeleteTopicJson());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
