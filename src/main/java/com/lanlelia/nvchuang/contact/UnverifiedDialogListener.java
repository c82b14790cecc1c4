/*
 * A click dismisses whatever dialog InviteActivity holds in its dialog field at that moment; the
 * listener keeps no state of its own.
 */
package com.lanlelia.nvchuang.contact;

import android.view.View;

/**
 * Closes the "not verified" dialog.
 */
public class UnverifiedDialogListener implements View.OnClickListener {

	private final InviteActivity activity;

	public UnverifiedDialogListener(InviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
