package com.lanlelia.nvchuang.me;

import android.view.View;

/** Payment sheet, first option: pay the membership from the account balance. */
class ShareWechatListener implements View.OnClickListener {
    private final TobememberActivity activity;

    ShareWechatListener(TobememberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.payWithBalance();
    }
}
