/*
 * Closes NvCourseAudioActivity's confirmDialog without playing; ConfirmClickListener2 closes the
 * same dialog and then calls startPlay.
 */
package com.lanlelia.nvchuang.nv_course;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {
    private final NvCourseAudioActivity activity;

    CancelClickListener2(NvCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
