/*
 * Turns the player view's playing cache on when the cache directory is ready and off when it
 * failed; both calls pass the same directory and the same 60 * 60 and 300L arguments.
 */
package com.lanlelia.nvchuang.lactivity;

/**
 * The play cache directory is ready: the player caches into it.
 */
public class CourseDetailsCacheInitListener implements com.lanlelia.nvchuang.cache.CacheHelper.Listener {

    private final EMBAAliVideoPlayerActivity activity;

    public CourseDetailsCacheInitListener(EMBAAliVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(String cacheDir) {
        activity.playerView.setPlayingCache(true, cacheDir, 60 * 60, 300L);
    }

    @Override
    public void onFailed(String cacheDir) {
        activity.playerView.setPlayingCache(false, cacheDir, 60 * 60, 300L);
    }
}
