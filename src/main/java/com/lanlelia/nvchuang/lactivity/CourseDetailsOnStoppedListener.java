/*
 * When the player reports it has stopped, the video screen's releaseResources is called; no other
 * work happens here.
 */
package com.lanlelia.nvchuang.lactivity;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * The player stopped.
 */
public class CourseDetailsOnStoppedListener implements IAliyunVodPlayer.OnStoppedListner {

    private final EMBAAliVideoPlayerActivity activity;

    public CourseDetailsOnStoppedListener(EMBAAliVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopped() {
        activity.releaseResources();
    }
}
