/*
 * Puts the comment text fixed at construction onto the clipboard, labelled "text", and confirms
 * with a short toast; which dialog item was clicked does not matter.
 */
package com.lanlelia.nvchuang.dynamic;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/** Copies a comment's text to the clipboard. */
class CopyDialogClickListener implements DialogInterface.OnClickListener {
	private final ReviewActivity activity;
	/**
	 * Fixed at construction; the click copies this string, not a view's text.
	 */
	private final String text;

	CopyDialogClickListener(ReviewActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
		Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
	}
}
