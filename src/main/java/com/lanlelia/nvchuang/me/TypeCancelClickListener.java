/*
 * Closes AddMBAExpActivity's current dialog and does nothing else, so no choice is recorded.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;

/** Type sheet: cancel. */
class TypeCancelClickListener implements View.OnClickListener {
    private final AddMBAExpActivity activity;

    TypeCancelClickListener(AddMBAExpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
