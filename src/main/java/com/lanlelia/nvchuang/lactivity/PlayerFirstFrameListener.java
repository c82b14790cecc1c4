package com.lanlelia.nvchuang.lactivity;

import android.util.Log;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * Player event of the audio test screen: logged; failures are shown.
 */
public class PlayerFirstFrameListener implements IAliyunVodPlayer.OnFirstFrameStartListener {

    private static final String TAG = "AmazingAudioActivity";
    private final AmazingAudioActivity activity;

    public PlayerFirstFrameListener(AmazingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstFrameStart() {
        Log.d(TAG, "first frame");
    }
}
