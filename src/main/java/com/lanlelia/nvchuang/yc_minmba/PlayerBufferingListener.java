package com.lanlelia.nvchuang.yc_minmba;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/** How much of the episode is buffered, shown on the seek bar. */
class PlayerBufferingListener implements IAliyunVodPlayer.OnBufferingUpdateListener {
    private final MinCourseAudioActivity activity;

    PlayerBufferingListener(MinCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(int percent) {
        activity.updateBufferProgress(percent);
    }
}
