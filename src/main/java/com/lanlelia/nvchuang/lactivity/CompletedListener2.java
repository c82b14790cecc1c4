/*
 * Forwards the Alivc player's end-of-playback callback to the audio screen's onPlayCompleted; it
 * keeps no state of its own.
 */
package com.lanlelia.nvchuang.lactivity;

import com.alivc.player.MediaPlayer;

/**
 * The audio played to its end.
 */
public class CompletedListener2 implements MediaPlayer.MediaPlayerCompletedListener {

    private final NewEMBAAudioActivity activity;

    public CompletedListener2(NewEMBAAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.onPlayCompleted();
    }
}
