/*
 * Relays the Alivc player's stop callback to the audio activity's onPlayerStopped, which does all
 * the handling.
 */
package com.lanlelia.nvchuang.lactivity;

import com.alivc.player.MediaPlayer;

/**
 * The player stopped.
 */
public class StoppedListener2 implements MediaPlayer.MediaPlayerStopedListener {

    private final NewEMBAAudioActivity activity;

    public StoppedListener2(NewEMBAAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopped() {
        activity.onPlayerStopped();
    }
}
