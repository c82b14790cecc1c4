package com.lanlelia.nvchuang.community;

import android.app.Activity;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.yingchuang.R;

/** Confirming "是否退出编辑": the unpublished topic (or post) is dropped and the editor closes. */
public class ExitButtonDialogListener implements ConfirmDialog.OnConfirmListener {
	private final Activity activity;
	private final ConfirmDialog dialog;

	public ExitButtonDialogListener(Activity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onConfirm() {
		dialog.dismiss();
		activity.finish();
		activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
	}
}
