package com.lanlelia.nvchuang.yc_readmetting;

import android.view.View;

/** The buy sheet's second option ("微信支付"): orders the course through WeChat Pay. */
class ShareCircleListener implements View.OnClickListener {
    private final ReadMettingAudioActivity activity;

    ShareCircleListener(ReadMettingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
        activity.requestPayment();
    }
}
