/*
 * Reports only failed quality switches, as a short toast.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.widget.Toast;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/** A change of playback quality: only a failure is told. */
class PlayerQualityListener implements IAliyunVodPlayer.OnChangeQualityListener {
    private final MinCourseAudioActivity activity;

    PlayerQualityListener(MinCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChangeQualitySuccess(String finalQuality) {
    }

    @Override
    public void onChangeQualityFail(int code, String msg) {
        // The toast shows msg exactly as the player gives it. The numeric code is not shown.
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
