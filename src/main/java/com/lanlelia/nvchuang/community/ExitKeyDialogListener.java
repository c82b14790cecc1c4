package com.lanlelia.nvchuang.community;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;

/** Confirming "是否退出编辑" after the back key: as ExitButtonDialogListener. */
class ExitKeyDialogListener extends ExitButtonDialogListener {
	ExitKeyDialogListener(PublishTopicActivity activity, ConfirmDialog dialog) {
		super(activity, dialog);
	}
}
