package com.lanlelia.nvchuang.nv_course;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lanlelia.yingchuang.R;

/** Played to the end: the position display stops and the play icon returns. */
class CompletionListener implements IAliyunVodPlayer.OnCompletionListener {
    private final NewNvCourseAudioActivity1 activity;

    CompletionListener(NewNvCourseAudioActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        activity.stopProgressUpdate();
        activity.progressSeekBar.setProgress(0);
        activity.playButton.setBackgroundResource(R.drawable.uamp_ic_play_arrow_white_24dp);
    }
}
