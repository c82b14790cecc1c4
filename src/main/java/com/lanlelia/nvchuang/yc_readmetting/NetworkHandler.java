/*
 * Reacts to messages posted to it about the network. For a loss, a running episode is paused, its
 * progress refresh stops and a no-network toast appears.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lanlelia.yingchuang.R;

/** Message 1: the network is lost, so playback pauses; message 0: it is back. */
class NetworkHandler extends Handler {
    private final ReadMettingAudioActivity activity;

    NetworkHandler(ReadMettingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what == 1 does anything; any other what is ignored here.
        if (msg.what == 1) {
            // The pause is skipped when there is no player or it is not playing, but the toast
            // still shows.
            if (activity.vodPlayer != null && activity.vodPlayer.isPlaying()) {
                activity.vodPlayer.pause();
                activity.stopProgressUpdate();
            }
            Toast.makeText(activity, R.string.nv_no_network, Toast.LENGTH_SHORT).show();
        }
    }
}
