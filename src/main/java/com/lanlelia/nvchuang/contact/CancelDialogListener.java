/*
 * Dismisses the invite dialog that InviteClassesActivity holds when the view this listener is
 * attached to is clicked.
 */
package com.lanlelia.nvchuang.contact;

import android.view.View;

/**
 * Closes the invite dialog.
 */
public class CancelDialogListener implements View.OnClickListener {

	private final InviteClassesActivity activity;

	public CancelDialogListener(InviteClassesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Reads the activity's dialog field directly, so that dialog must already have been
		// created.
		activity.dialog.dismiss();
	}
}
