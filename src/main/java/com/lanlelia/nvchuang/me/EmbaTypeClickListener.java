package com.lanlelia.nvchuang.me;

import android.view.View;

/** Type sheet: the record is an EMBA one; the class list is reloaded for it. */
class EmbaTypeClickListener implements View.OnClickListener {
    private final AddMBAExpActivity activity;

    EmbaTypeClickListener(AddMBAExpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.infoValueView.setText("EMBA");
        activity.infoValueView.setTag("1");
        activity.schoolType = "2";
        if (activity.validateInput(false)) {
            activity.resetClassOptions();
            activity.loadClasses();
        }
    }
}
