package com.lanlelia.nvchuang.lactivity;

import java.io.File;

/**
 * Deletes the app's internal and external cache files off the main thread, then tells the screen
 * (message 1).
 */
public class ClearCacheRunnable implements Runnable {

    private final SetActivity2 activity;

    public ClearCacheRunnable(SetActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        delete(activity.getCacheDir());
        delete(activity.getExternalCacheDir());
        activity.handler.sendEmptyMessage(1);
    }

    private static void delete(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                delete(file);
            }
            file.delete();
        }
    }
}
