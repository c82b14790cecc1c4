package com.lanlelia.nvchuang.community.used;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

/** A small progress dialog with a message. */
public class CustomProDialog extends Dialog {
	public CustomProDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.custom_pro_dialog);
	}

	/** Shows the dialog with msg under the spinner. */
	public void showLoading(String msg) {
		((TextView) findViewById(R.id._txtMsg)).setText(msg);
		show();
	}
}
