/*
 * Forwards each error the player reports to the audio screen, passing the code and detail text
 * unchanged to its onFetchFailed method.
 */
package com.lanlelia.nvchuang.lactivity;

import com.alivc.player.MediaPlayer;

/**
 * The player failed.
 */
public class ErrorListener2 implements MediaPlayer.MediaPlayerErrorListener {

    private final NewEMBAAudioActivity activity;

    public ErrorListener2(NewEMBAAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String detail) {
        // The activity decides how the failure is handled.
        activity.onFetchFailed(code, detail);
    }
}
