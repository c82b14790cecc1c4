package com.lanlelia.nvchuang.lactivity;

import android.content.Intent;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.nvchuang.main.NewLoginActivity;

/**
 * "马上登录": closes the tip and opens the login screen.
 */
public class LoginTipListener implements ConfirmDialog.OnConfirmListener {

    private final NewEMBAAudioActivity activity;
    private final ConfirmDialog dialog;

    public LoginTipListener(NewEMBAAudioActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, NewLoginActivity.class));
    }
}
