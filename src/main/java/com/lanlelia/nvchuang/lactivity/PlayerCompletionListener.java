package com.lanlelia.nvchuang.lactivity;

import android.util.Log;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * Player event of the audio test screen: logged; failures are shown.
 */
public class PlayerCompletionListener implements IAliyunVodPlayer.OnCompletionListener {

    private static final String TAG = "AmazingAudioActivity";
    private final AmazingAudioActivity activity;

    public PlayerCompletionListener(AmazingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion() {
        Log.d(TAG, "completed");
    }
}
