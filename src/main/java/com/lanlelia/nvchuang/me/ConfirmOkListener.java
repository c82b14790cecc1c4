package com.lanlelia.nvchuang.me;

import android.view.View;

/** The purchase dialog's confirm button: orders the chosen membership. */
class ConfirmOkListener implements View.OnClickListener {
    private final TobememberActivity activity;

    ConfirmOkListener(TobememberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        activity.purchaseMember();
    }
}
