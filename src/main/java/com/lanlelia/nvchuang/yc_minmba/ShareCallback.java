/*
 * Closes the notice dialog when its button is pressed; nothing else happens.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.content.DialogInterface;

/** The notice dialog's button. */
class ShareCallback implements DialogInterface.OnClickListener {
    private final MinCourseAudioActivity activity;
    private final String message;

    ShareCallback(MinCourseAudioActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
