/*
 * Shows the player's error message from the audio test screen in a short toast.
 */
package com.lanlelia.nvchuang.lactivity;

import android.widget.Toast;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * Player event of the audio test screen: logged; failures are shown.
 */
public class PlayerErrorListener implements IAliyunVodPlayer.OnErrorListener {

    private static final String TAG = "AmazingAudioActivity";
    private final AmazingAudioActivity activity;

    public PlayerErrorListener(AmazingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int what, int extra, String msg) {
        // Only msg reaches the user; what and extra are not shown or logged.
        Toast.makeText(activity, "播放出错：" + msg, Toast.LENGTH_SHORT).show();
    }
}
