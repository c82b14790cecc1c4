/*
 * On the first shown frame, hides the video cover and clears the screen's state through
 * clearState.
 */
package com.lanlelia.nvchuang.lactivity;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * The first frame is shown: the cover goes away.
 */
public class CourseDetailsOnFirstFrameStartListener implements IAliyunVodPlayer.OnFirstFrameStartListener {

    private final EMBAAliVideoPlayerActivity activity;

    public CourseDetailsOnFirstFrameStartListener(EMBAAliVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstFrameStart() {
        // Done on the first frame rather than on prepare, so the cover stays up until video is
        // actually on screen.
        activity.video_cover_iv.setVisibility(android.view.View.GONE);
        activity.clearState();
    }
}
