/*
 * Dismisses the notice dialog when its button is pressed; the click does nothing else.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.content.DialogInterface;

/** The notice dialog's button. */
class WarningDialogListener implements DialogInterface.OnClickListener {
    private final ReadMettingAudioActivity activity;
    private final String message;

    WarningDialogListener(ReadMettingAudioActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog passed in is the one the listener was attached to, so that one closes.
        dialog.dismiss();
    }
}
