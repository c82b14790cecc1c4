/*
 * Shows a confirm dialog built from one inflated layout. The constructor inflates the layout and
 * sets it as content. showConfirm fills in the title, message and button labels, hides or shows
 * the cancel area, then shows the dialog. Callers take the buttons from the getters to attach
 * click handlers, and these return null until showConfirm has run once.
 */
package com.lanlelia.nvchuang.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

public class CustomCommitDialog extends Dialog {
	public View view;

	private Button sureBtn;

	private Button cancelBtn;
	private Context context;

	/**
	 * Acts only while the dialog is visible, so cancelling a hidden dialog does nothing.
	 */
	public void cancel() {

		if (this.isShowing())
			super.cancel();
	}

	public void show() {

		// Skips the call when already visible, so showConfirm can run again on an open dialog.
		if (!this.isShowing())
			super.show();
	}

	public CustomCommitDialog(Context context, int theme) {
		super(context, theme);
		view = View.inflate(context, R.layout.custom_commit_dialog, null);
		setContentView(view);
		this.context = context;
	}

	public void showConfirm(String title, String msg, String sureMsg,
			String cancelMsg, boolean isShowCancelBtn) {

		TextView title_tv = (TextView) view.findViewById(R.id.txtTitle);
		TextView msg_tv = (TextView) view.findViewById(R.id.txtMsg);
		sureBtn = (Button) view.findViewById(R.id.btnSure);
		cancelBtn = (Button) view.findViewById(R.id.btnCancel);

		title_tv.setText(title);
		msg_tv.setText(msg);

		// A null or empty label falls back to the default confirm text, and the cancel label below
		// works the same way.
		if (sureMsg == null || "".equals(sureMsg)) {
			sureBtn.setText("确定");
		} else {
			sureBtn.setText(sureMsg);
		}

		if (cancelMsg == null || "".equals(cancelMsg)) {
			cancelBtn.setText("取消");
		} else {
			cancelBtn.setText(cancelMsg);
		}

		RelativeLayout cancelLayout = (RelativeLayout) findViewById(R.id.cancelLayout);

		if (isShowCancelBtn == false) {
			cancelLayout.setVisibility(View.GONE);
		} else {
			cancelLayout.setVisibility(View.VISIBLE);
		}
		this.show();
	}

	public Button getSureBtn() {
		return sureBtn;
	}

	public Button getCancelBtn() {
		return cancelBtn;
	}
}
