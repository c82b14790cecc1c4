/*
 * A full-width popup window built in code: a confirm button above a DatePicker on a white
 * background, shown at the bottom of an activity's window. When the button is pressed, the picked
 * year, month and day, plus the same date as a "yyyy-MM-dd" string, go to the listener, and then
 * the popup closes.
 */
package com.lanlelia.nvchuang.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.Locale;

/** A date picker sliding up from the bottom; its confirm button reports the date and closes it. */
public class DatePickerPopWin extends PopupWindow {

    /**
     * Receives the date chosen when the confirm button is pressed.
     */
    public interface OnDatePickedListener {
        /** month is 1-12; date is "yyyy-MM-dd". */
        void onDatePicked(int year, int month, int day, String date);
    }

    public DatePickerPopWin(Context context, final OnDatePickedListener listener) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        final DatePicker picker = new DatePicker(context);
        Button confirm = new Button(context);
        confirm.setText("确定");
        // The button is added before the picker, so it sits above it in the vertical layout.
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(picker);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months are 0-based, so 1 is added. For example, month index 8 becomes
                // 9.
                int month = picker.getMonth() + 1;
                listener.onDatePicked(picker.getYear(), month, picker.getDayOfMonth(),
                        String.format(Locale.US, "%04d-%02d-%02d", picker.getYear(), month, picker.getDayOfMonth()));
                // The listener is called before the popup is dismissed.
                dismissPopWin();
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key input such as back while it is shown.
        setFocusable(true);
        // A fully transparent background, so the root's white is the only colour drawn.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Anchors on the activity's decor view at the bottom gravity with no offset, so the popup
     * spans the bottom of the screen.
     */
    public void showPopWin(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void dismissPopWin() {
        dismiss();
    }
}
