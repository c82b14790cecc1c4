/*
 * Seeks 15000 ms past the current position, clamped to between zero and the duration, then
 * refreshes the progress display at once.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.view.View;

/** Skips 15 seconds forward. */
class RightClickListener implements View.OnClickListener {
    private final MinCourseAudioActivity activity;

    RightClickListener(MinCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long target = activity.vodPlayer.getCurrentPosition() + 15000;
        // For example, at 50000 of 60000 ms the target of 65000 is clamped to 60000 before the int
        // cast.
        activity.vodPlayer.seekTo((int) Math.max(0, Math.min(target, activity.vodPlayer.getDuration())));
        activity.updateProgress();
    }
}
