/*
 * Forwards the Alivc player's loop-start callback to the audio screen's onCircleStart; it keeps no
 * state of its own.
 */
package com.lanlelia.nvchuang.lactivity;

import com.alivc.player.MediaPlayer;

/**
 * The player starts a loop.
 */
public class CircleStartListener2 implements MediaPlayer.MediaPlayerCircleStartListener {

    private final NewEMBAAudioActivity activity;

    public CircleStartListener2(NewEMBAAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCircleStart() {
        activity.onCircleStart();
    }
}
