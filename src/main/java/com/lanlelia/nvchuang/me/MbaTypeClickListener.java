package com.lanlelia.nvchuang.me;

import android.view.View;

/** Type sheet: the record is a MBA one; the class list is reloaded for it. */
class MbaTypeClickListener implements View.OnClickListener {
    private final AddMBAExpActivity activity;

    MbaTypeClickListener(AddMBAExpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.infoValueView.setText("MBA");
        activity.infoValueView.setTag("1");
        activity.schoolType = "1";
        if (activity.validateInput(false)) {
            activity.resetClassOptions();
            activity.loadClasses();
        }
    }
}
