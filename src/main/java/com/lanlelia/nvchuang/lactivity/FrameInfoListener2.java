/*
 * Tells the audio screen that the player has shown its first frame, through the screen's
 * onFrameInfo method.
 */
package com.lanlelia.nvchuang.lactivity;

import com.alivc.player.MediaPlayer;

/**
 * The first frame is out: playback is running.
 */
public class FrameInfoListener2 implements MediaPlayer.MediaPlayerFrameInfoListener {

    private final NewEMBAAudioActivity activity;

    public FrameInfoListener2(NewEMBAAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFrameInfoListener() {
        // The event carries no data, so only the call itself is passed on.
        activity.onFrameInfo();
    }
}
