package com.lanlelia.nvchuang.dynamic;

import android.app.AlertDialog;
import android.view.View;

/** The feed's delete dialog: confirm closes it and deletes the chosen post. */
class DeleteConfirmListener implements View.OnClickListener {
	private final DynamicFragment fragment;
	private final AlertDialog dialog;

	DeleteConfirmListener(DynamicFragment fragment, AlertDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		fragment.progressDialog.showLoading("正在删除");
		fragment.deleteDynamic(fragment.buildDeleteRequest());
	}
}
