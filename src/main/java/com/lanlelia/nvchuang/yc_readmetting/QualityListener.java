/*
 * Reports a failed quality change to the user as a short toast carrying the player's own message.
 * A successful change does nothing.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.widget.Toast;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/** A change of playback quality: only a failure is told. */
class QualityListener implements IAliyunVodPlayer.OnChangeQualityListener {
    private final ReadMettingAudioActivity activity;

    QualityListener(ReadMettingAudioActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty, so the new quality is not shown anywhere.
     */
    @Override
    public void onChangeQualitySuccess(String finalQuality) {
    }

    @Override
    public void onChangeQualityFail(int code, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
