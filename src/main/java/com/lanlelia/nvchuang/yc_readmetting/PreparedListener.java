/*
 * Starts the episode as soon as it is prepared. The spinner is hidden, playback begins, the button
 * switches to the pause icon and the progress refresh is scheduled.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.view.View;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/** The episode is ready: it plays and the progress starts moving. */
class PreparedListener implements IAliyunVodPlayer.OnPreparedListener {
    private final ReadMettingAudioActivity activity;

    PreparedListener(ReadMettingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        activity.loadingSpinner.setVisibility(View.GONE);
        activity.vodPlayer.start();
        activity.playButton.setBackgroundResource(com.lanlelia.yingchuang.R.mipmap.icon_video_pause);
        // Scheduled last, after start, so the first refresh reads a player that is already
        // playing.
        activity.scheduleProgressUpdate();
    }
}
