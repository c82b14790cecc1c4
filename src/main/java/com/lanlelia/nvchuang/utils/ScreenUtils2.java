/*
 * Reads the screen width in pixels from the context's current display metrics.
 */
package com.lanlelia.nvchuang.utils;

import android.content.Context;

public class ScreenUtils2 {
    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
