/*
 * Copies the picker's ready-made date text into ModifyDateActivityNew's birthday field; the
 * separate year, month and day values are not used here.
 */
package com.lanlelia.nvchuang.me;

import com.lanlelia.nvchuang.common.DatePickerPopWin;

/** The birthday picked ("yyyy-MM-dd") goes into the birthday field. */
class DatePickedListener implements DatePickerPopWin.OnDatePickedListener {
    private final ModifyDateActivityNew activity;

    DatePickedListener(ModifyDateActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onDatePicked(int year, int month, int day, String date) {
        activity.birthdayText.setText(date);
    }
}
