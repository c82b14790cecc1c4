/*
 * Closes the given confirm dialog and starts a target screen from the given activity. The public
 * constructor targets NewLoginActivity; the protected one lets subclasses choose a different
 * screen class.
 */
package com.lanlelia.nvchuang.lactivity;

import android.app.Activity;
import android.content.Intent;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.nvchuang.main.NewLoginActivity;

/**
 * "马上登录": closes the tip and opens the login screen (or, for a subclass, the screen it names).
 */
public class LoginDialogConfirmListener implements ConfirmDialog.OnConfirmListener {

    private final Activity activity;
    private final ConfirmDialog dialog;
    private final Class<?> screen;

    /**
     * Only subclasses can pick the target screen.
     */
    protected LoginDialogConfirmListener(Activity activity, ConfirmDialog dialog, Class<?> screen) {
        this.activity = activity;
        this.dialog = dialog;
        this.screen = screen;
    }

    public LoginDialogConfirmListener(Activity activity, ConfirmDialog dialog) {
        this(activity, dialog, NewLoginActivity.class);
    }

    @Override
    public void onConfirm() {
        // The dialog is dismissed before the new screen starts. The calling activity is not
        // finished, so going back returns to it.
        dialog.dismiss();
        activity.startActivity(new Intent(activity, screen));
    }
}
