/*
 * Closes the mobile-data warning dialog without starting playback, so nothing plays until the user
 * makes another choice.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.view.View;

/** The mobile-data warning: keeps playback stopped. */
class CancelListener implements View.OnClickListener {
    private final ReadMettingAudioActivity activity;

    CancelListener(ReadMettingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
