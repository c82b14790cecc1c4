/*
 * Copies the title view's current text from the detail screen to the clipboard under the label
 * "text" and shows a toast; the clicked item index is not used.
 */
package com.lanlelia.nvchuang.dynamic;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/** Copies the post's 标题 text to the clipboard. */
class CopyTitleItemListener implements DialogInterface.OnClickListener {
	private final NewDynamicDetailsActivity activity;

	CopyTitleItemListener(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// Read on click, so a hidden title still copies whatever text the view holds.
		clipboard.setPrimaryClip(ClipData.newPlainText("text", activity.titleText.getText()));
		Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
	}
}
