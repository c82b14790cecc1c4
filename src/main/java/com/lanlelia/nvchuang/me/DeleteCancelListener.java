/*
 * Only dismisses TobememberActivity's payment dialog, so no payment starts and the sheet simply
 * closes.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;

/** Payment sheet: cancel closes the sheet. */
class DeleteCancelListener implements View.OnClickListener {
    private final TobememberActivity activity;

    DeleteCancelListener(TobememberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
