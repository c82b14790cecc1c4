/*
 * Only dismisses the delete-confirmation dialog. The comment stays, and the list is not reloaded.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.view.View;

/** The delete dialog's cancel button. */
class DeleteCancelListener implements View.OnClickListener {
    private final ReadMettingAudioCommentsActivity activity;

    DeleteCancelListener(ReadMettingAudioCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
