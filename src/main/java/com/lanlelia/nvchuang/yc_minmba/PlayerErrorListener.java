/*
 * On a playback error, hides the loading spinner, stops the progress updates and shows a short
 * toast. The error code, extra and message are not used.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.view.View;
import android.widget.Toast;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/** The episode cannot be played. */
class PlayerErrorListener implements IAliyunVodPlayer.OnErrorListener {
    private final MinCourseAudioActivity activity;

    PlayerErrorListener(MinCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int what, int extra, String msg) {
        activity.loadingProgress.setVisibility(View.GONE);
        activity.cancelProgressUpdate();
        Toast.makeText(activity, "播放失败", Toast.LENGTH_SHORT).show();
    }
}
