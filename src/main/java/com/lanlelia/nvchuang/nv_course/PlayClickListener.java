/*
 * Toggles the audio player between playing and paused, starting or stopping the screen's progress
 * updates and swapping the button icon to match.
 */
package com.lanlelia.nvchuang.nv_course;

import android.view.View;

import com.lanlelia.yingchuang.R;

/** Play/pause of the audio screen's own player. */
class PlayClickListener implements View.OnClickListener {
    private final NewNvCourseAudioActivity1 activity;

    PlayClickListener(NewNvCourseAudioActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Decides from the player's own state rather than from a flag kept here.
        if (activity.vodPlayer.isPlaying()) {
            activity.vodPlayer.pause();
            activity.stopProgressUpdate();
            activity.playButton.setBackgroundResource(R.drawable.uamp_ic_play_arrow_white_24dp);
        } else {
            activity.vodPlayer.start();
            activity.updateProgress();
            activity.playButton.setBackgroundResource(R.drawable.uamp_ic_pause_white_24dp);
        }
    }
}
