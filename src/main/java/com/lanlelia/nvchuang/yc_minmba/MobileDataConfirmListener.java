/*
 * Closes the mobile-data warning and then starts the audio service on the given activity, so
 * playback goes ahead over mobile data.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.view.View;

/** The mobile-data warning: starts playback over mobile data. */
class MobileDataConfirmListener implements View.OnClickListener {
    private final MinCourseAudioActivity activity;

    MobileDataConfirmListener(MinCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        activity.startAudioService();
    }
}
