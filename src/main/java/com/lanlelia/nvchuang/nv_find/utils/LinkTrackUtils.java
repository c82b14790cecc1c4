package com.lanlelia.nvchuang.nv_find.utils;

import android.content.Context;

/** Remembers the last link a find list showed, in the "link_track" preferences. */
public class LinkTrackUtils {
    private static final String PREFS = "link_track";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
