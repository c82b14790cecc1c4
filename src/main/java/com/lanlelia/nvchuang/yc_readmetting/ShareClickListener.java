/*
 * Moves playback 15 seconds ahead, kept between 0 and the duration, then refreshes the progress
 * display at once.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.view.View;

/** Skips 15 seconds forward. */
class ShareClickListener implements View.OnClickListener {
    private final ReadMettingAudioActivity activity;

    ShareClickListener(ReadMettingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For example, at 50000 ms of a 60000 ms episode the target is 65000, which is clamped to
        // 60000. The clamping is done in long before the int cast.
        long target = activity.vodPlayer.getCurrentPosition() + 15000;
        activity.vodPlayer.seekTo((int) Math.max(0, Math.min(target, activity.vodPlayer.getDuration())));
        activity.updateProgress();
    }
}
