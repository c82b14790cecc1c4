package com.lanlelia.nvchuang.lactivity;

import android.util.Log;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * Player event of the audio test screen: logged; failures are shown.
 */
public class PlayerCircleStartListener implements IAliyunVodPlayer.OnCircleStartListener {

    private static final String TAG = "AmazingAudioActivity";
    private final AmazingAudioActivity activity;

    public PlayerCircleStartListener(AmazingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCircleStart() {
        Log.d(TAG, "loop start");
    }
}
