package com.lanlelia.nvchuang.lactivity;

import android.content.Intent;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.nvchuang.main.NewLoginActivity;

/**
 * "马上登录": closes the tip and opens the login screen.
 */
public class LoginDialogConfirmListener implements ConfirmDialog.OnConfirmListener {

    private final EMBAAliVideoPlayerActivity activity;
    private final ConfirmDialog dialog;

    public LoginDialogConfirmListener(EMBAAliVideoPlayerActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, NewLoginActivity.class));
    }
}
