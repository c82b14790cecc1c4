package com.lanlelia.nvchuang.me;

import android.view.View;

/** Add-education sheet: another kind of record, of the type the sheet was opened for. */
class NonMbaOptionClickListener implements View.OnClickListener {
    private final MyExpActivity activity;
    private final int type;

    NonMbaOptionClickListener(MyExpActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        activity.optionDialog.dismiss();
        activity.openExpEditor(true, type, 0);
    }
}
