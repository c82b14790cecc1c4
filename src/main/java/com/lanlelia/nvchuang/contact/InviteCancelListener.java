/*
 * Dismisses the ClassmatesActivity's share dialog and sends nothing; the SMS and WeChat listeners
 * close the same dialog before sharing.
 */
package com.lanlelia.nvchuang.contact;

import android.view.View;

/**
 * Closes the invite dialog.
 */
public class InviteCancelListener implements View.OnClickListener {

	private final ClassmatesActivity activity;

	public InviteCancelListener(ClassmatesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareDialog.dismiss();
	}
}
