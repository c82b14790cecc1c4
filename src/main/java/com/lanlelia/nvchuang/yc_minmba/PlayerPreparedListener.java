/*
 * Once the episode is prepared, hides the spinner, starts the player, shows the pause icon and
 * begins the periodic progress updates, so playback starts without a tap.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.view.View;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/** The episode is ready: it plays and the progress starts moving. */
class PlayerPreparedListener implements IAliyunVodPlayer.OnPreparedListener {
    private final MinCourseAudioActivity activity;

    PlayerPreparedListener(MinCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        activity.loadingProgress.setVisibility(View.GONE);
        activity.vodPlayer.start();
        activity.playButton.setBackgroundResource(com.lanlelia.yingchuang.R.mipmap.icon_video_pause);
        activity.scheduleProgressUpdate();
    }
}
