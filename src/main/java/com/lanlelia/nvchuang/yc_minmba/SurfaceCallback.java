/*
 * Hands the surface holder to the player when the surface is created. Size changes and destruction
 * are ignored.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.view.SurfaceHolder;

/** Gives the player the surface while it exists. */
class SurfaceCallback implements SurfaceHolder.Callback {
    private final MinCourseAudioActivity activity;

    SurfaceCallback(MinCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // If the player does not exist yet when the surface appears, nothing is attached and this
        // callback does not try again.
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
