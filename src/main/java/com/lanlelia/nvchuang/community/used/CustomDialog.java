/*
 * Builds its title, message and two buttons in code instead of from a layout, so the constructor
 * alone makes the dialog ready to show. Callers then call showDialog to fill in the texts, and
 * attach their own action through getConfirmButton.
 */
package com.lanlelia.nvchuang.community.used;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A title/message dialog with confirm and cancel buttons; cancel closes it, the caller sets confirm's listener. */
public class CustomDialog extends Dialog {
	private final TextView titleText;
	private final TextView messageText;
	private final Button confirmButton;
	private final Button cancelButton;

	public CustomDialog(Context context, int theme) {
		super(context, theme);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(0xFFFFFFFF);
		// 16 dp converted to pixels with the screen density, so a density of 2.0 gives 32 px of
		// padding.
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		root.setPadding(pad, pad, pad, pad);
		titleText = new TextView(context);
		titleText.setTextSize(17);
		messageText = new TextView(context);
		messageText.setPadding(0, pad, 0, pad);
		LinearLayout buttons = new LinearLayout(context);
		buttons.setGravity(Gravity.END);
		cancelButton = new Button(context);
		confirmButton = new Button(context);
		// Cancel is added before confirm, so in the end-aligned row it sits to the left of
		// confirm.
		buttons.addView(cancelButton);
		buttons.addView(confirmButton);
		root.addView(titleText);
		root.addView(messageText);
		root.addView(buttons);
		// The dialog is 280 dp wide, which is 840 px at density 3, and as tall as its content.
		setContentView(root, new ViewGroup.LayoutParams((int) (280 * context.getResources().getDisplayMetrics().density),
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Cancel only dismisses the dialog, and confirm has no listener until the caller sets one.
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/** Shows the dialog; showCancel false hides the cancel button. */
	public void showDialog(String title, String message, String confirmText, String cancelText, boolean showCancel) {
		titleText.setText(title);
		messageText.setText(message);
		confirmButton.setText(confirmText);
		cancelButton.setText(cancelText);
		// GONE takes cancel out of the layout, so confirm moves alone to the end of the row.
		cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
		show();
	}

	public View getConfirmButton() {
		return confirmButton;
	}
}
