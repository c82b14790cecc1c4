/*
 * Copies a fixed text to the clipboard as plain text labelled "comment" when its dialog item is
 * clicked, then shows a short confirmation toast.
 */
package com.lanlelia.nvchuang.community;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/** "复制评论": the comment's text goes to the clipboard. */
class CopyDialogListener implements DialogInterface.OnClickListener {
	private final CommnityDetailAdapter adapter;
	private final String text;

	CopyDialogListener(CommnityDetailAdapter adapter, String text) {
		this.adapter = adapter;
		this.text = text;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Both the clipboard lookup and the toast use the adapter's context, so it must still be
		// usable when the item is clicked.
		ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("comment", text));
		Toast.makeText(adapter.context, "已复制", Toast.LENGTH_SHORT).show();
	}
}
