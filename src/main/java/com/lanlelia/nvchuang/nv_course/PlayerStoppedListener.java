/*
 * Forwards the video player's stop event to the activity's onPlaybackStopped, which decides what a
 * stop means for that screen.
 */
package com.lanlelia.nvchuang.nv_course;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

class PlayerStoppedListener implements IAliyunVodPlayer.OnStoppedListner {
    private final NewNvCourseVideoActivity activity;

    PlayerStoppedListener(NewNvCourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopped() {
        activity.onPlaybackStopped();
    }
}
