/*
 * Opens a date picker that starts on today and writes the chosen day into the activity's static
 * date label; the chosen date goes nowhere else.
 */
package com.lanlelia.nvchuang.nv_find.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

/** The calendar button: pick a day, shown in the date label as yyyy-MM-dd. */
class EverydayReportCalendarListener implements View.OnClickListener {
    private final EverydayReportActivity activity;

    EverydayReportCalendarListener(EverydayReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                // DatePicker months count from 0, hence month + 1; for example year 123, month
                // index 0 and day 9 give 0123-01-09, with %04d and %02d padding zeros.
                EverydayReportActivity.dateView.setText(String.format("%04d-%02d-%02d", year, month + 1, day));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }
}
