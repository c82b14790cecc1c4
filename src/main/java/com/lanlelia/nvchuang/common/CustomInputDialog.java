/*
 * A dialog whose cancel and show are guarded by isShowing, so cancelling a hidden dialog or
 * showing a visible one does nothing.
 */
package com.lanlelia.nvchuang.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class CustomInputDialog extends Dialog {
	public View view;

	private Button sureBtn;

	private Button cancelBtn;

	private Context context;

	private TextView input_content_et;

	@Override
	public void cancel() {

		if (this.isShowing())
			super.cancel();
	}

	@Override
	public void show() {

		if (!this.isShowing())
			super.show();
	}

	/**
	 * The only constructor is protected, so only subclasses or same-package code can create one.
	 */
	protected CustomInputDialog() {
		super(null);
	}

}
