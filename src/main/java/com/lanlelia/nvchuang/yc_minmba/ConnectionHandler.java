/*
 * Handles network messages on the audio screen's thread. On message 1 it pauses a playing
 * vodPlayer, stops the progress updates and shows a short no-network toast; any other message, 0
 * included, has no effect.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lanlelia.yingchuang.R;

/** Message 1: the network is lost, so playback pauses; message 0: it is back. */
class ConnectionHandler extends Handler {
    private final MinCourseAudioActivity activity;

    ConnectionHandler(MinCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // The null and isPlaying checks skip pausing when nothing plays, but the toast below
            // still shows in that case.
            if (activity.vodPlayer != null && activity.vodPlayer.isPlaying()) {
                activity.vodPlayer.pause();
                activity.cancelProgressUpdate();
            }
            Toast.makeText(activity, R.string.nv_no_network, Toast.LENGTH_SHORT).show();
        }
    }
}
