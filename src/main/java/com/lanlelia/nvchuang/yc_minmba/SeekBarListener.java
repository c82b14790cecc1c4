/*
 * Stops the periodic progress updates while the thumb is dragged. On release, seeks the player to
 * the bar's progress and resumes the updates. The bar's value goes straight to seekTo, so its
 * scale must match the player's positions.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.widget.SeekBar;

/** Dragging the seek bar moves playback there. */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final MinCourseAudioActivity activity;

    SeekBarListener(MinCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Without this, the scheduled updates would keep moving the thumb during the drag.
        activity.cancelProgressUpdate();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.vodPlayer.seekTo(seekBar.getProgress());
        activity.scheduleProgressUpdate();
    }
}
