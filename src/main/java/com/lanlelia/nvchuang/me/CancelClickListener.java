/*
 * Only dismisses CheckClassmatesActivity's dialog, so the pending request stays undecided.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;

/** Join-request sheet: cancel. */
class CancelClickListener implements View.OnClickListener {
    private final CheckClassmatesActivity activity;

    CancelClickListener(CheckClassmatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
