package com.lanlelia.nvchuang.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Prepares the directory the video player caches into ("video_cache" under the app's cache dir),
 * off the main thread, and tells the listener on the main thread when it is ready or failed.
 */
public class CacheHelper {

    public interface Listener {
        /** The cache directory exists and is writable. */
        void onReady(String cacheDir);

        /** The directory could not be made. */
        void onFailed(String cacheDir);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Listener listener;

    public CacheHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File dir = new File(context.getCacheDir(), "video_cache");
                final boolean ready = (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Listener l = listener;
                        if (l == null) {
                            return;
                        }
                        if (ready) {
                            l.onReady(dir.getAbsolutePath());
                        } else {
                            l.onFailed(dir.getAbsolutePath());
                        }
                    }
                });
            }
        }).start();
    }

    /** Stops any later callback; the owner is going away. */
    public void release() {
        listener = null;
    }
}
