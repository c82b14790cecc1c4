/*
 * Keeps the invitation text given at construction; a click dismisses the activity's dialog and
 * passes that text to InviteCircleListener.sms, which opens the SMS editor.
 */
package com.lanlelia.nvchuang.contact;

import android.view.View;

/**
 * Opens the SMS editor with the invitation to a class.
 */
public class ShareMessageListener implements View.OnClickListener {

	private final InviteClassesActivity activity;
	private final String content;

	public ShareMessageListener(InviteClassesActivity activity, String content, String className) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		InviteCircleListener.sms(activity, content);
	}
}
