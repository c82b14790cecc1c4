package com.lanlelia.nvchuang.lactivity;

import android.app.Activity;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.nvchuang.me.TobememberActivity;

/**
 * "成为会员": closes the tip and opens the membership screen.
 */
public class BuyDialogListener extends LoginDialogConfirmListener {

    public BuyDialogListener(Activity activity, ConfirmDialog dialog) {
        super(activity, dialog, TobememberActivity.class);
    }
}
