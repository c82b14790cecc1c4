package com.lanlelia.nvchuang.nv_course;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/** Shows how much is buffered as the seek bar's second progress. */
class BufferingUpdateListener implements IAliyunVodPlayer.OnBufferingUpdateListener {
    private final NewNvCourseAudioActivity1 activity;

    BufferingUpdateListener(NewNvCourseAudioActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(int percent) {
        activity.updateBufferProgress(percent);
    }
}
