/*
 * Dismisses the confirmation dialog without ordering anything; ordering happens through
 * ConfirmOkListener, which calls purchaseMember.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;

/** The purchase dialog's cancel button. */
class ConfirmCancelListener implements View.OnClickListener {
    private final TobememberActivity activity;

    ConfirmCancelListener(TobememberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
