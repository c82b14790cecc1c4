/*
 * Closes the comment screen when its back button is tapped, by finishing the activity it was built
 * with. Nothing is saved first.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.view.View;

/** The comment screen's back button. */
class CustomOnClickListener implements View.OnClickListener {
    private final ReadMettingAudioCommentsActivity activity;

    CustomOnClickListener(ReadMettingAudioCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
