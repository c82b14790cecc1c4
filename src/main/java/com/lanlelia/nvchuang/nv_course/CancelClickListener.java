package com.lanlelia.nvchuang.nv_course;

import android.view.View;

/** "取消" on the mobile-data question: just close it. */
class CancelClickListener implements View.OnClickListener {
    private final NewNvCourseAudioActivity activity;

    CancelClickListener(NewNvCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
