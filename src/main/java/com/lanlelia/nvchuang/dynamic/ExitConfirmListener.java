package com.lanlelia.nvchuang.dynamic;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.yingchuang.R;

/** Confirming "是否退出编辑" drops the unpublished post and closes the editor. */
class ExitConfirmListener implements ConfirmDialog.OnConfirmListener {
	private final AddDynamicActivity activity;
	private final ConfirmDialog dialog;

	ExitConfirmListener(AddDynamicActivity activity, ConfirmDialog dialog) {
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
