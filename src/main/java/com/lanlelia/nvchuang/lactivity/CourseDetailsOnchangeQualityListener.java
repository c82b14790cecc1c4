/*
 * On a successful quality switch the title is refreshed with the new quality; on failure a short
 * toast is shown.
 */
package com.lanlelia.nvchuang.lactivity;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * A change of video quality.
 */
public class CourseDetailsOnchangeQualityListener implements IAliyunVodPlayer.OnChangeQualityListener {

    private final EMBAAliVideoPlayerActivity activity;

    public CourseDetailsOnchangeQualityListener(EMBAAliVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChangeQualitySuccess(String finalQuality) {
        activity.refreshTitle(finalQuality);
    }

    @Override
    public void onChangeQualityFail(int code, String msg) {
        // The error code is not shown; only the player's message follows the prefix.
        android.widget.Toast.makeText(activity, "切换清晰度失败：" + msg, android.widget.Toast.LENGTH_SHORT).show();
    }
}
