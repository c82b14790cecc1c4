/*
 * Turns a tap on one of the four speed entries into a rate, stores it on the activity, applies it
 * to the player when one exists, and closes the popup.
 */
package com.lanlelia.nvchuang.lactivity;

import android.view.View;

import com.lanlelia.yingchuang.R;

/**
 * The speed popup's choice (tv_pop_seep1..4: 1.0, 1.25, 1.5 and 2.0 times); the popup closes.
 */
public class BugCourseListener implements View.OnClickListener {

    private final NewEMBAAudioActivity activity;

    public BugCourseListener(NewEMBAAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any id other than seep2, seep3 or seep4, seep1 included, falls through to 1.0.
        float speed = id == R.id.tv_pop_seep2 ? 1.25f : id == R.id.tv_pop_seep3 ? 1.5f : id == R.id.tv_pop_seep4 ? 2.0f : 1.0f;
        // Stored even when there is no player yet.
        activity.playSpeed = speed;
        if (activity.player != null) {
            activity.player.setPlaySpeed(speed);
        }
        if (activity.speedPopup != null) {
            activity.speedPopup.dismiss();
        }
    }
}
