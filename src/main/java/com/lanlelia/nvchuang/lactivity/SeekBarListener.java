package com.lanlelia.nvchuang.lactivity;

import android.widget.SeekBar;

/**
 * Dragging the bar seeks the player to where it is let go.
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final NewEMBAAudioActivity activity;

    public SeekBarListener(NewEMBAAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.lastSeekTime = -1L; // a release always seeks, however soon after the last seek
        activity.seekTo(seekBar.getProgress());
    }
}
