package com.lanlelia.nvchuang.yc_minmba;

import android.view.View;

/** The buy sheet's second option ("微信支付"): orders the course through WeChat Pay. */
class ShareMomentsListener implements View.OnClickListener {
    private final MinCourseAudioActivity activity;

    ShareMomentsListener(MinCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
        activity.requestPay();
    }
}
