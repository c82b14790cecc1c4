package com.lanlelia.nvchuang.me;

import com.lanlelia.nvchuang.common.DatePickerPopWin;

/**
 * The year range of a record: the first date picked gives the start year, and the picker opens again for the
 * end year; a later pick starts a new range.
 */
class DatePickCallback implements DatePickerPopWin.OnDatePickedListener {
    private final AddMBAExpActivity activity;

    DatePickCallback(AddMBAExpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDatePicked(int year, int month, int day, String date) {
        if (activity.beginYear == 0 || activity.endYear != 0) {
            activity.beginYear = year;
            activity.endYear = 0;
            activity.timeValueView.setText(year + " - ");
            new DatePickerPopWin(activity, this).showPopWin(activity);
        } else {
            activity.endYear = year;
            activity.timeValueView.setText(activity.beginYear + " - " + year);
            if (activity.validateInput(false)) {
                activity.resetClassOptions();
                activity.loadClasses();
            }
        }
    }
}
