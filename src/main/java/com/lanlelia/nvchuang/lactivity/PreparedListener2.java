/*
 * Tells the audio screen that the player has finished preparing, through the screen's
 * onPlayerPrepared method.
 */
package com.lanlelia.nvchuang.lactivity;

import com.alivc.player.MediaPlayer;

/**
 * The player is ready: playback starts.
 */
public class PreparedListener2 implements MediaPlayer.MediaPlayerPreparedListener {

    private final NewEMBAAudioActivity activity;

    public PreparedListener2(NewEMBAAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared() {
        // What happens once the player is ready is left to the activity.
        activity.onPlayerPrepared();
    }
}
