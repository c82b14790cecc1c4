/*
 * Closes the share dialog, then opens an SMS compose screen holding the invitation text, through
 * the static sms helper.
 */
package com.lanlelia.nvchuang.contact;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the SMS editor with the invitation text.
 */
public class InviteCircleListener implements View.OnClickListener {

	private final ClassmatesActivity activity;
	private final String message;

	public InviteCircleListener(ClassmatesActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		activity.shareDialog.dismiss();
		sms(activity, message);
	}

	static void sms(Context context, String text) {
		// "smsto:" with no number leaves the recipient to the user; the text goes in the sms_body
		// extra.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", text);
		context.startActivity(intent);
	}
}
