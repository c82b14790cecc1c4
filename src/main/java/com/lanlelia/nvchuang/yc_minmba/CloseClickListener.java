package com.lanlelia.nvchuang.yc_minmba;

import android.view.View;

/** The player's close button: stops playback and hides the player bar. */
class CloseClickListener implements View.OnClickListener {
    private final MinCourseAudioActivity activity;

    CloseClickListener(MinCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelProgressUpdate();
        if (activity.vodPlayer != null) {
            activity.vodPlayer.stop();
        }
        activity.close_rl.setVisibility(View.GONE);
    }
}
