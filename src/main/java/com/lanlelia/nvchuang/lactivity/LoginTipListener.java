package com.lanlelia.nvchuang.lactivity;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;

/**
 * "马上登录": closes the tip and opens the login screen.
 */
public class LoginTipListener extends LoginDialogConfirmListener {

    public LoginTipListener(NewEMBAAudioActivity activity, ConfirmDialog dialog) {
        super(activity, dialog);
    }
}
