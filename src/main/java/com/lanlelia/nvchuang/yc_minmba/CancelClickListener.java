/*
 * Closes the audio screen's alertDialog when the cancel view is tapped, leaving the rest of the
 * screen as it was.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.view.View;

/** The buy sheet's cancel. */
class CancelClickListener implements View.OnClickListener {
    private final MinCourseAudioActivity activity;

    CancelClickListener(MinCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
