package com.lanlelia.nvchuang.yc_readmetting;

import android.view.View;

/** The buy sheet's third option; no sheet of this screen offers one. */
class DeleteListener implements View.OnClickListener {
    private final ReadMettingAudioActivity activity;

    DeleteListener(ReadMettingAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
