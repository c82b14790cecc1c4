package com.lanlelia.nvchuang.yc_minmba;

import android.view.View;

/** The buy sheet's first option; no sheet of this screen offers one. */
class ShareWechatListener implements View.OnClickListener {
    private final MinCourseAudioActivity activity;

    ShareWechatListener(MinCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
