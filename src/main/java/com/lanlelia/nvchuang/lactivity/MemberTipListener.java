package com.lanlelia.nvchuang.lactivity;

import android.content.Intent;

import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.nvchuang.me.TobememberActivity;

/**
 * "成为会员": closes the tip and opens the membership screen.
 */
public class MemberTipListener implements ConfirmDialog.OnConfirmListener {

    private final NewEMBAAudioActivity activity;
    private final ConfirmDialog dialog;

    public MemberTipListener(NewEMBAAudioActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        dialog.dismiss();
        activity.startActivity(new Intent(activity, TobememberActivity.class));
    }
}
