package com.lanlelia.nvchuang.yc_minmba;

import android.view.View;

/** The buy sheet's third option; no sheet of this screen offers one. */
class DeleteClickListener implements View.OnClickListener {
    private final MinCourseAudioActivity activity;

    DeleteClickListener(MinCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
