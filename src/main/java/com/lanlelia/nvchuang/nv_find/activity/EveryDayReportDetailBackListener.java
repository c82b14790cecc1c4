package com.lanlelia.nvchuang.nv_find.activity;

import android.app.Activity;
import android.view.View;

/** Back button of the title bar: closes the screen. */
class EveryDayReportDetailBackListener implements View.OnClickListener {
    private final Activity activity;

    EveryDayReportDetailBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
