/*
 * Does MinCourseVideoActivity's UI work on the thread of its looper. The network cases toggle
 * networkDialog only when its state needs changing. Message 2 polls: until videoId is non-empty it
 * posts itself again every second, then hands that id to playerView.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.os.Handler;
import android.os.Message;

import com.aliyun.vodplayer.media.AliyunVidSts;

/** MinCourseVideoActivity's UI messages: 0 network back, 1 network lost, 2 the course's video is known and starts. */
class MessageHandler extends Handler {
    private final MinCourseVideoActivity activity;

    MessageHandler(MinCourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (activity.networkDialog != null && activity.networkDialog.isShowing()) {
                    activity.networkDialog.dismiss();
                }
                break;
            case 1:
                // Checking isShowing keeps repeated loss messages from stacking dialogs.
                if (activity.networkDialog == null || !activity.networkDialog.isShowing()) {
                    activity.showNetworkDialog();
                }
                break;
            case 2:
                // Both null and empty mean the id is not known yet.
                if (activity.videoId != null && !"".equals(activity.videoId)) {
                    AliyunVidSts vidSts = new AliyunVidSts();
                    vidSts.setVid(activity.videoId);
                    // Turns auto-play on before handing over the source, so playback starts
                    // without a separate start call.
                    activity.playerView.setAutoPlay(true);
                    activity.playerView.setVidSts(vidSts);
                } else {
                    // Tries again in 1000 ms. For example, a videoId set 2.5 s after the first
                    // message is picked up by the third retry.
                    sendEmptyMessageDelayed(2, 1000);
                }
                break;
            default:
                break;
        }
    }
}
