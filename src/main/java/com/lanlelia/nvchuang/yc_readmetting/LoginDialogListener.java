package com.lanlelia.nvchuang.yc_readmetting;

import android.content.Intent;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.nvchuang.main.NewLoginActivity;

/** The "please log in" dialog's confirm button ("马上登录"): opens the login screen. */
class LoginDialogListener implements ConfirmDialog.OnConfirmListener {
    private final ReadMettingAudioActivity activity;
    private final ConfirmDialog dialog;

    LoginDialogListener(ReadMettingAudioActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, NewLoginActivity.class));
    }
}
