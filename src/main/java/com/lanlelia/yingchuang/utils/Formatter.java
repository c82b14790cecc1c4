package com.lanlelia.yingchuang.utils;

import java.util.Locale;

public class Formatter {

    /** Milliseconds as "mm:ss" (minutes go past 59 for long media). */
    public static String formatTime(int ms) {
        int seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
