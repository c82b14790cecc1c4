/*
 * The MBA/EMBA option closes the sheet and opens the editor for a new record of type 2.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;

/** Add-education sheet: an MBA/EMBA record. */
class MbaOptionClickListener implements View.OnClickListener {
    private final MyExpActivity activity;

    MbaOptionClickListener(MyExpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.optionDialog.dismiss();
        activity.openExpEditor(true, 2, 0);
    }
}
