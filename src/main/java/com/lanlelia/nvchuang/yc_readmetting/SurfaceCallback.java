/*
 * Hands the activity's player the display surface as soon as the surface is created; size changes
 * and destruction are ignored, so the player keeps the last holder it was given.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.view.SurfaceHolder;

/** Gives the player the surface while it exists. */
class SurfaceCallback implements SurfaceHolder.Callback {
    private final ReadMettingAudioActivity activity;

    SurfaceCallback(ReadMettingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A player created after this callback gets no holder from here.
        if (activity.vodPlayer != null) {
            activity.vodPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
