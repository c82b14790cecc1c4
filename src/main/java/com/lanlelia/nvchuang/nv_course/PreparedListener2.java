/*
 * Starts the audio activity's player as soon as it is prepared, then shows the pause icon and
 * begins the repeating position refresh.
 */
package com.lanlelia.nvchuang.nv_course;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.lanlelia.yingchuang.R;

/** The audio is ready: it starts and the position display begins. */
class PreparedListener2 implements IAliyunVodPlayer.OnPreparedListener {
    private final NewNvCourseAudioActivity1 activity;

    PreparedListener2(NewNvCourseAudioActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        activity.vodPlayer.start();
        // The pause icon, since pressing the button now would stop what is playing.
        activity.playButton.setBackgroundResource(R.drawable.uamp_ic_pause_white_24dp);
        activity.updateProgress();
    }
}
