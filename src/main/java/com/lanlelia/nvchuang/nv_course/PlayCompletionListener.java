/*
 * Passes the Aliyun VOD player's end-of-playback callback on to the video screen's
 * onPlaybackCompleted.
 */
package com.lanlelia.nvchuang.nv_course;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

class PlayCompletionListener implements IAliyunVodPlayer.OnCompletionListener {
    private final NewNvCourseVideoActivity activity;

    PlayCompletionListener(NewNvCourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        activity.onPlaybackCompleted();
    }
}
