/*
 * Attaches the new surface to the activity's player when one exists.
 */
package com.lanlelia.nvchuang.lactivity;

import android.view.SurfaceHolder;

/**
 * Hands the surface to the player once it exists.
 */
public class SurfaceCallback2 implements SurfaceHolder.Callback {

    private final NewEMBAAudioActivity activity;

    public SurfaceCallback2(NewEMBAAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A surface created while player is still null is not attached here. Size changes and
        // destruction are ignored.
        if (activity.player != null) {
            activity.player.setVideoSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
