/*
 * Toggles playback by asking the player whether it is playing, so the button's icon follows the
 * player's state rather than a separate flag.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.view.View;

import com.lanlelia.yingchuang.R;

/** Play / pause. */
class PlayClickListener implements View.OnClickListener {
    private final ReadMettingAudioActivity activity;

    PlayClickListener(ReadMettingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.vodPlayer.isPlaying()) {
            activity.vodPlayer.pause();
            // The progress refresh stops while paused and is scheduled again on play, so the seek
            // bar moves only while audio runs.
            activity.stopProgressUpdate();
            activity.playButton.setBackgroundResource(R.drawable.read_audio_play);
        } else {
            activity.vodPlayer.start();
            activity.scheduleProgressUpdate();
            activity.playButton.setBackgroundResource(R.mipmap.icon_video_pause);
        }
    }
}
