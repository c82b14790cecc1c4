package com.lanlelia.nvchuang.dynamic;

import android.app.AlertDialog;
import android.view.View;

/** Cancel in the feed's delete dialog, or in a post detail's share/delete menu: closes it. */
class DeleteCancelListener implements View.OnClickListener {
	private AlertDialog dialog;
	private NewDynamicDetailsActivity activity;

	DeleteCancelListener(DynamicFragment fragment, AlertDialog dialog) {
		this.dialog = dialog;
	}

	DeleteCancelListener(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity != null) {
			activity.alertDialog.dismiss();
		} else {
			dialog.dismiss();
		}
	}
}
