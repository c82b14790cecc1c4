/*
 * Calls the video screen's resetState when playback reaches its end; nothing else happens here.
 */
package com.lanlelia.nvchuang.lactivity;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * The video played to its end.
 */
public class CourseDetailsOnCompletionListener implements IAliyunVodPlayer.OnCompletionListener {

    private final EMBAAliVideoPlayerActivity activity;

    public CourseDetailsOnCompletionListener(EMBAAliVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        activity.resetState();
    }
}
