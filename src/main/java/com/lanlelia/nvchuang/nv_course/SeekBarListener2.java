package com.lanlelia.nvchuang.nv_course;

import android.widget.SeekBar;

/** Letting go of the seek bar seeks the player (the bar's max is the length in ms). */
class SeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
    private final NewNvCourseAudioActivity1 activity;

    SeekBarListener2(NewNvCourseAudioActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.stopProgressUpdate();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.vodPlayer.seekTo(seekBar.getProgress());
        if (activity.vodPlayer.isPlaying()) {
            activity.updateProgress();
        }
    }
}
