/*
 * Shows a short toast with the final quality when a quality switch succeeds, or with the player's
 * message when it fails.
 */
package com.lanlelia.nvchuang.nv_course;

import android.widget.Toast;

import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/** Tells the user whether switching the video quality worked. */
class QualityChangeListener implements IAliyunVodPlayer.OnChangeQualityListener {
    private final NewNvCourseVideoActivity activity;

    QualityChangeListener(NewNvCourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChangeQualitySuccess(String finalQuality) {
        Toast.makeText(activity.getApplicationContext(), "已切换到" + finalQuality, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onChangeQualityFail(int code, String msg) {
        // The failure code is not shown to the user; only the message text is.
        Toast.makeText(activity.getApplicationContext(), "切换清晰度失败: " + msg, Toast.LENGTH_SHORT).show();
    }
}
