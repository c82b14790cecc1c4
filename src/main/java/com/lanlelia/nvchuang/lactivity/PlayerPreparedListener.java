package com.lanlelia.nvchuang.lactivity;

import android.util.Log;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * Player event of the audio test screen: logged; failures are shown.
 */
public class PlayerPreparedListener implements IAliyunVodPlayer.OnPreparedListener {

    private static final String TAG = "AmazingAudioActivity";
    private final AmazingAudioActivity activity;

    public PlayerPreparedListener(AmazingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        Log.d(TAG, "prepared");
    }
}
