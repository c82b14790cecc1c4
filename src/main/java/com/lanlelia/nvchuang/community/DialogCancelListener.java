package com.lanlelia.nvchuang.community;

import android.content.DialogInterface;

/** Cancel in the child community's delete-topic alert: it closes. */
class DialogCancelListener implements DialogInterface.OnClickListener {
	DialogCancelListener(ChildCommunityActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
