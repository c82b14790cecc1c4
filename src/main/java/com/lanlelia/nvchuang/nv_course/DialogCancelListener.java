/*
 * Dismisses the audio screen's shared confirm dialog when cancel is clicked, so playback is not
 * started.
 */
package com.lanlelia.nvchuang.nv_course;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    private final NewNvCourseAudioActivity1 activity;

    DialogCancelListener(NewNvCourseAudioActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
