/*
 * One prepared listener serves either of two video screens. The constructor used decides which
 * field is set, and onPrepared hides that screen's loading view.
 */
package com.lanlelia.nvchuang.nv_course;

import android.view.View;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/** The player is ready: the loading spinner goes. */
class PlayerPreparedListener implements IAliyunVodPlayer.OnPreparedListener {
    private NewNvCourseVideoActivity videoActivity;
    private NewNvCourseVideoActivity1 videoActivity1;

    PlayerPreparedListener(NewNvCourseVideoActivity activity) {
        this.videoActivity = activity;
    }

    PlayerPreparedListener(NewNvCourseVideoActivity1 activity) {
        this.videoActivity1 = activity;
    }

    @Override
    public void onPrepared() {
        if (videoActivity != null) {
            if (videoActivity.progressBar != null) {
                videoActivity.progressBar.setVisibility(View.GONE);
            }
            // For the first screen, computeLoadTimes runs even when its progress bar is null.
            videoActivity.computeLoadTimes();
        } else if (videoActivity1.videoProgress != null) {
            videoActivity1.videoProgress.setVisibility(View.GONE);
        }
    }
}
