package com.lanlelia.nvchuang.me;

import android.view.View;

/** Type sheet: the record is a MBA one (or the type a subclass names); the class list is reloaded for it. */
class MbaTypeClickListener implements View.OnClickListener {
    private final AddMBAExpActivity activity;
    private final String label;
    private final String schoolType;

    MbaTypeClickListener(AddMBAExpActivity activity, String label, String schoolType) {
        this.activity = activity;
        this.label = label;
        this.schoolType = schoolType;
    }

    MbaTypeClickListener(AddMBAExpActivity activity) {
        this(activity, "MBA", "1");
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.infoValueView.setText(label);
        activity.infoValueView.setTag("1");
        activity.schoolType = schoolType;
        if (activity.validateInput(false)) {
            activity.resetClassOptions();
            activity.loadClasses();
        }
    }
}
