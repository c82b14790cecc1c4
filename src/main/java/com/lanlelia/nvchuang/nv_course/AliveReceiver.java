/*
 * Handles a back broadcast for the live video screen by checking the activity's current
 * orientation, then either rotating the screen back or closing it.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

/** The video's back button ("android.alive"): leaves full screen first, else closes the live screen. */
class AliveReceiver extends BroadcastReceiver {
    private final AliveActivity activity;

    AliveReceiver(AliveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Requesting portrait does not finish the activity, so a second broadcast, once the screen
        // is in portrait, closes it. The intent's contents are never read.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.finish();
        }
    }
}
