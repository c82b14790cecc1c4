package com.lanlelia.nvchuang.utils;

import android.view.View;

public class ViewLookup {
    /** The view with id inside root, or null. */
    public static View find(View root, int id) {
        return root.findViewById(id);
    }
}
