/*
 * Forwards the Alivc player's seek-complete callback unchanged to the audio activity's
 * onSeekComplete, where all follow-up work happens.
 */
package com.lanlelia.nvchuang.lactivity;

import com.alivc.player.MediaPlayer;

/**
 * A seek finished.
 */
public class SeekCompleteListener2 implements MediaPlayer.MediaPlayerSeekCompleteListener {

    private final NewEMBAAudioActivity activity;

    public SeekCompleteListener2(NewEMBAAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekCompleted() {
        activity.onSeekComplete();
    }
}
