/*
 * Keeps AddMBAExpActivity's className in step with the class spinner.
 */
package com.lanlelia.nvchuang.me;

import android.view.View;
import android.widget.AdapterView;

/** The class chosen in the MBA record's class spinner. */
class ClassSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    private final AddMBAExpActivity activity;

    ClassSpinnerSelectListener(AddMBAExpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Indexes classOptions directly, so the spinner's items must be that list in the same
        // order, as ClassListCallback sets them.
        activity.className = activity.classOptions.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
