package com.lanlelia.nvchuang.nv_course;

import com.lanlelia.nvchuang.cache.CacheHelper;

/** A free video (members' and bought ones extend this): once the cache directory is ready the player caches into it. */
class FreePlayRecordListener implements CacheHelper.Listener {
    private final NewNvCourseVideoActivity activity;

    FreePlayRecordListener(NewNvCourseVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(String cacheDir) {
        activity.playerView.setPlayingCache(true, cacheDir, 60 * 60, 300L);
    }

    @Override
    public void onFailed(String cacheDir) {
        activity.playerView.setPlayingCache(false, cacheDir, 0, 0L);
    }
}
