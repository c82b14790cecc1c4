package com.lanlelia.nvchuang.nv_course;

import android.view.View;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/** The first frame is on screen: the progress bar goes and the load times are read. */
class FirstFrameListener implements IAliyunVodPlayer.OnFirstFrameStartListener {
    private final NewNvCourseVideoActivity activity;

    FirstFrameListener(NewNvCourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstFrameStart() {
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
        activity.computeLoadTimes();
    }
}
