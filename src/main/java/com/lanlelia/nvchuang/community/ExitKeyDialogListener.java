package com.lanlelia.nvchuang.community;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.yingchuang.R;

/** Confirming "是否退出编辑": the unpublished topic is dropped and the editor closes. */
class ExitKeyDialogListener implements ConfirmDialog.OnConfirmListener {
	private final PublishTopicActivity activity;
	private final ConfirmDialog dialog;

	ExitKeyDialogListener(PublishTopicActivity activity, ConfirmDialog dialog) {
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
