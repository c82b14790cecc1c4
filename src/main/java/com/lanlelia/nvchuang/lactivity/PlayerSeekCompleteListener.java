/*
 * Logs a debug line under the test screen's tag each time a seek finishes; nothing is shown to the
 * user.
 */
package com.lanlelia.nvchuang.lactivity;

import android.util.Log;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * Player event of the audio test screen: logged; failures are shown.
 */
public class PlayerSeekCompleteListener implements IAliyunVodPlayer.OnSeekCompleteListener {

    private static final String TAG = "AmazingAudioActivity";
    private final AmazingAudioActivity activity;

    public PlayerSeekCompleteListener(AmazingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekComplete() {
        // No position is recorded; the line only marks that the seek ended.
        Log.d(TAG, "seek completed");
    }
}
