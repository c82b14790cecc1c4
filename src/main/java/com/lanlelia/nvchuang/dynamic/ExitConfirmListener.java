package com.lanlelia.nvchuang.dynamic;

import com.lanlelia.nvchuang.community.ExitButtonDialogListener;
import com.lanlelia.nvchuang.lweight.ConfirmDialog;

/** Confirming "是否退出编辑" drops the unpublished post and closes the editor (see ExitButtonDialogListener). */
class ExitConfirmListener extends ExitButtonDialogListener {
	ExitConfirmListener(AddDynamicActivity activity, ConfirmDialog dialog) {
		super(activity, dialog);
	}
}
