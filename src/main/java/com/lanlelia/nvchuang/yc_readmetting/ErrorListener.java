/*
 * Handles any player error the same way: the loading spinner is hidden, the progress refresh stops
 * and a short toast ("播放失败", play failed) appears.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.view.View;
import android.widget.Toast;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/** The episode cannot be played. */
class ErrorListener implements IAliyunVodPlayer.OnErrorListener {
    private final ReadMettingAudioActivity activity;

    ErrorListener(ReadMettingAudioActivity activity) {
        this.activity = activity;
    }

    /**
     * The what, extra and msg values are not shown to the user or used at all.
     */
    @Override
    public void onError(int what, int extra, String msg) {
        activity.loadingSpinner.setVisibility(View.GONE);
        activity.stopProgressUpdate();
        Toast.makeText(activity, "播放失败", Toast.LENGTH_SHORT).show();
    }
}
