/*
 * Dismisses the audio screen's bottom dialog and does nothing else.
 */
package com.lanlelia.nvchuang.lactivity;

import android.view.View;

/**
 * Option 2 of the bottom dialog: closes it.
 */
public class DeleteListener implements View.OnClickListener {

    private final NewEMBAAudioActivity activity;

    public DeleteListener(NewEMBAAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bottomDialog.dismiss();
    }
}
