package com.lanlelia.nvchuang.lactivity;

import android.util.Log;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * Player event of the audio test screen: logged; failures are shown.
 */
public class PlayerStoppedListener implements IAliyunVodPlayer.OnStoppedListner {

    private static final String TAG = "AmazingAudioActivity";
    private final AmazingAudioActivity activity;

    public PlayerStoppedListener(AmazingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopped() {
        Log.d(TAG, "stopped");
    }
}
