package com.lanlelia.nvchuang.yc_minmba;

import android.view.View;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/** The video is ready: the loading spinner over it goes away. */
class VideoPreparedListener implements IAliyunVodPlayer.OnPreparedListener {
    private final MinCourseVideoActivity activity;

    VideoPreparedListener(MinCourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        if (activity.videoProgress != null) {
            activity.videoProgress.setVisibility(View.GONE);
        }
    }
}
