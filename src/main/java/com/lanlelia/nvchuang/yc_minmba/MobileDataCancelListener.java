/*
 * Closes the mobile-data warning dialog without starting the audio service, so nothing plays until
 * the user makes another choice.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.view.View;

/** The mobile-data warning: keeps playback stopped. */
class MobileDataCancelListener implements View.OnClickListener {
    private final MinCourseAudioActivity activity;

    MobileDataCancelListener(MinCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
