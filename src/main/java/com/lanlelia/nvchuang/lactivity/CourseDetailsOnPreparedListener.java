/*
 * Asks the video screen to log its player start-up timings once the player reports it is prepared;
 * no other work happens here.
 */
package com.lanlelia.nvchuang.lactivity;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * The video is ready: its start-up timings are read.
 */
public class CourseDetailsOnPreparedListener implements IAliyunVodPlayer.OnPreparedListener {

    private final EMBAAliVideoPlayerActivity activity;

    public CourseDetailsOnPreparedListener(EMBAAliVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        activity.logPlayerTimings();
    }
}
