/*
 * Dismisses the leave-community alert without sending anything; the activity argument is not kept.
 */
package com.lanlelia.nvchuang.community;

import android.content.DialogInterface;

/** Cancel in "是否退出该社群": the alert closes. */
class CancelQuitListener implements DialogInterface.OnClickListener {
	CancelQuitListener(ModifyCommunityInfoActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
