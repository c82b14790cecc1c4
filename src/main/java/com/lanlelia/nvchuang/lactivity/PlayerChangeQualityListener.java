/*
 * Handles the test screen's quality-change results. A success is logged under TAG; a failure shows
 * the player's message in a short toast.
 */
package com.lanlelia.nvchuang.lactivity;

import android.util.Log;
import android.widget.Toast;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * Player event of the audio test screen: logged; failures are shown.
 */
public class PlayerChangeQualityListener implements IAliyunVodPlayer.OnChangeQualityListener {

    /**
     * Shared log tag of the test screen's player listeners.
     */
    private static final String TAG = "AmazingAudioActivity";
    private final AmazingAudioActivity activity;

    public PlayerChangeQualityListener(AmazingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChangeQualitySuccess(String finalQuality) {
        Log.d(TAG, "quality " + finalQuality);
    }

    @Override
    public void onChangeQualityFail(int code, String msg) {
        // Only msg is shown; the failure code does not reach the user.
        Toast.makeText(activity, "切换清晰度失败：" + msg, Toast.LENGTH_SHORT).show();
    }
}
