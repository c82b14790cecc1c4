/*
 * Carries out MinMbaVideoActivity's UI changes on this handler's thread. Message 0 closes a
 * showing network dialog, and message 1 opens one unless one is already showing. Message 2 starts
 * video playback once the activity's videoId is set. Other values are ignored.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.os.Handler;
import android.os.Message;

import com.aliyun.vodplayer.media.AliyunVidSts;

/** MinMbaVideoActivity's UI messages: 0 network back, 1 network lost, 2 the course's video is known and starts. */
class UiHandler extends Handler {
    private final MinMbaVideoActivity activity;

    UiHandler(MinMbaVideoActivity activity) {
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
                // The dialog is shown only when none is open, so repeated loss messages do not
                // stack dialogs.
                if (activity.networkDialog == null || !activity.networkDialog.isShowing()) {
                    activity.showNetworkErrorDialog();
                }
                break;
            case 2:
                if (activity.videoId != null && !"".equals(activity.videoId)) {
                    AliyunVidSts vidSts = new AliyunVidSts();
                    vidSts.setVid(activity.videoId);
                    activity.videoPlayerView.setAutoPlay(true);
                    activity.videoPlayerView.setVidSts(vidSts);
                } else {
                    // With no id yet, the same message is posted again after 1000 ms, so polling
                    // repeats once a second while videoId stays null or empty.
                    sendEmptyMessageDelayed(2, 1000);
                }
                break;
            default:
                break;
        }
    }
}
