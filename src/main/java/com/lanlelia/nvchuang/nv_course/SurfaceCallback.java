/*
 * Hands the surface holder to the audio activity's player when the surface is created; size
 * changes and destruction are ignored.
 */
package com.lanlelia.nvchuang.nv_course;

import android.view.SurfaceHolder;

/** The player draws into the surface once it exists. */
class SurfaceCallback implements SurfaceHolder.Callback {
    private final NewNvCourseAudioActivity1 activity;

    SurfaceCallback(NewNvCourseAudioActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // vodPlayer must already exist when the surface appears.
        activity.vodPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
