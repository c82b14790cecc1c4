/*
 * Closes NewNvCourseAudioActivity's confirmDialog and then calls startPlayback, so the dialog is
 * gone before playback begins; CancelClickListener only closes it.
 */
package com.lanlelia.nvchuang.nv_course;

import android.view.View;

/** "确定" on the mobile-data question: play anyway. */
class ConfirmClickListener implements View.OnClickListener {
    private final NewNvCourseAudioActivity activity;

    ConfirmClickListener(NewNvCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        activity.startPlayback();
    }
}
