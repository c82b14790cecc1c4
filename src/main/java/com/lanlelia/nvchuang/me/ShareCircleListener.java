package com.lanlelia.nvchuang.me;

import android.view.View;

/** Payment sheet, second option ("微信支付"): asks to confirm the WeChat purchase. */
class ShareCircleListener implements View.OnClickListener {
    private final TobememberActivity activity;

    ShareCircleListener(TobememberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.showPurchaseDialog();
    }
}
