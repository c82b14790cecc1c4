/*
 * Only dismisses the activity's alertDialog, so backing out of the buy sheet starts no order or
 * payment.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.view.View;

/** The buy sheet's cancel. */
class DismissListener implements View.OnClickListener {
    private final ReadMettingAudioActivity activity;

    DismissListener(ReadMettingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
