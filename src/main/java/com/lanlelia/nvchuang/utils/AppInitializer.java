package com.lanlelia.nvchuang.utils;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** Sets up the image loader for the older screens and hands out the per-screen helpers. */
public class AppInitializer {
    private static AppInitializer instance;

    /** Called from MyApplication.onCreate: the image loader with its default configuration. */
    public static void init(Application application) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        }
    }

    public static AppInitializer getInstance(Application application) {
        if (instance == null) {
            init(application);
            instance = new AppInitializer();
        }
        return instance;
    }

    /** The update manager of a screen; the screen releases it in onDestroy. */
    public UpdateManager init(Activity activity) {
        return new UpdateManager(activity);
    }

    /** Holds subscriber until the returned BusSubscriber is unsubscribed. */
    public BusSubscriber subscribe(Object subscriber) {
        return new BusSubscriber(subscriber);
    }
}
