package com.lanlelia.nvchuang.utils;

import android.util.Log;

/** Log lines of the older screens, by level; they go out only while DEBUG is on. */
public class LogUtil {
    public static boolean DEBUG = true;

    public static void log(String tag, Object msg) {
        if (DEBUG) Log.v(tag, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        if (DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, Object msg) {
        if (DEBUG) Log.i(tag, String.valueOf(msg));
    }
}
