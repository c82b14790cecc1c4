/*
 * Toggles playback based on the player's own isPlaying state. Pausing stops the periodic progress
 * updates and shows the play icon. Starting resumes the updates and shows the pause icon.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.view.View;

import com.lanlelia.yingchuang.R;

/** Play / pause. */
class PlayClickListener implements View.OnClickListener {
    private final MinCourseAudioActivity activity;

    PlayClickListener(MinCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.vodPlayer.isPlaying()) {
            activity.vodPlayer.pause();
            activity.cancelProgressUpdate();
            activity.playButton.setBackgroundResource(R.drawable.read_audio_play);
        } else {
            activity.vodPlayer.start();
            activity.scheduleProgressUpdate();
            activity.playButton.setBackgroundResource(R.mipmap.icon_video_pause);
        }
    }
}
