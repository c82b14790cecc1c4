/*
 * Closes the bottom dialog of whichever player built it. The package-visible fields let subclasses
 * reuse the same player choice.
 */
package com.lanlelia.nvchuang.lactivity;

import android.view.View;

/**
 * Cancel of a player's bottom dialog.
 */
public class ShareCancelListener implements View.OnClickListener {

    NewEMBAAudioActivity audioActivity;
    EMBAAliVideoPlayerActivity videoActivity;

    public ShareCancelListener(NewEMBAAudioActivity activity) {
        this.audioActivity = activity;
    }

    public ShareCancelListener(EMBAAliVideoPlayerActivity activity) {
        this.videoActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The audio field is tested first. A null audioActivity means the video constructor ran.
        if (audioActivity != null) {
            audioActivity.bottomDialog.dismiss();
        } else {
            videoActivity.alertDialog.dismiss();
        }
    }
}
