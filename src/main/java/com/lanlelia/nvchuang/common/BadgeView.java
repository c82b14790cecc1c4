/*
 * A TextView styled in code as a count badge: white 10 sp centred text on a solid red rounded
 * background, with small side padding. Sizes are given in dp and turned into pixels with the
 * screen density.
 */
package com.lanlelia.nvchuang.common;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A small red round count badge. */
public class BadgeView extends TextView {
    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFF23030);
        // A 50 dp radius is larger than half the badge's height, so the ends become fully round.
        // At density 3 that is 150 px.
        bg.setCornerRadius(50 * getResources().getDisplayMetrics().density);
        setBackground(bg);
        setTextColor(0xFFFFFFFF);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        // 4 dp of horizontal padding, for example 12 px at density 3, keeps digits off the rounded
        // ends. Vertical padding is zero.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
    }
}
