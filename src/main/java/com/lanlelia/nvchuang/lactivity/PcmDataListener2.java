/*
 * Hands each block of decoded audio from the player to the audio screen's onPcmData method.
 */
package com.lanlelia.nvchuang.lactivity;

import com.alivc.player.MediaPlayer;

/**
 * Decoded audio data of the player.
 */
public class PcmDataListener2 implements MediaPlayer.MediaPlayerPcmDataListener {

    private final NewEMBAAudioActivity activity;

    public PcmDataListener2(NewEMBAAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPcmData(byte[] pcmData, int size) {
        // Passes the player's own array reference together with its size; no copy is made here.
        activity.onPcmData(pcmData, size);
    }
}
