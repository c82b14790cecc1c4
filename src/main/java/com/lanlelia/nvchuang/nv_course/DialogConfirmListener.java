/*
 * Handles the confirm button of the audio screen's shared dialog: the dialog is dismissed first,
 * then startPlayback is called on the same activity.
 */
package com.lanlelia.nvchuang.nv_course;

import android.view.View;

/** "确定" on the mobile-data question: play anyway. */
class DialogConfirmListener implements View.OnClickListener {
    private final NewNvCourseAudioActivity1 activity;

    DialogConfirmListener(NewNvCourseAudioActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        activity.startPlayback();
    }
}
