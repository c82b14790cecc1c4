package com.lanlelia.nvchuang.yc_readmetting;

import com.lanlelia.nvchuang.lactivity.LoginDialogConfirmListener;
import com.lanlelia.nvchuang.lweight.ConfirmDialog;

/** The "please log in" dialog's confirm button ("马上登录"): opens the login screen. */
class LoginDialogListener extends LoginDialogConfirmListener {
    LoginDialogListener(ReadMettingAudioActivity activity, ConfirmDialog dialog) {
        super(activity, dialog);
    }
}
