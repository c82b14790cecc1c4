package com.lanlelia.nvchuang.utils;

import android.os.Handler;
import android.os.Looper;

/** MyApplication's handler on the main thread; nothing posts to it. */
public class AppHandler extends Handler {
    private final MyApplication app;

    public AppHandler(MyApplication app) {
        super(Looper.getMainLooper());
        this.app = app;
    }
}
