/*
 * Runs when the user accepts playing over mobile data. The dialog is dismissed first, and then
 * startAudioService is called on the activity that built this listener.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.view.View;

/** The mobile-data warning: starts playback over mobile data. */
class ConfirmListener implements View.OnClickListener {
    private final ReadMettingAudioActivity activity;

    ConfirmListener(ReadMettingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        activity.startAudioService();
    }
}
