/*
 * Only dismisses MyExpActivity's option dialog, so closing the sheet adds no record.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;

/** Add-education sheet: cancel. */
class DeleteCancelClickListener implements View.OnClickListener {
    private final MyExpActivity activity;

    DeleteCancelClickListener(MyExpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.optionDialog.dismiss();
    }
}
