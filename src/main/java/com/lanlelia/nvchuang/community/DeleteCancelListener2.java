package com.lanlelia.nvchuang.community;

import android.content.DialogInterface;

/** Cancel in the delete-topic alert: it closes. */
class DeleteCancelListener2 implements DialogInterface.OnClickListener {
	DeleteCancelListener2(NewMainCommunityActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
