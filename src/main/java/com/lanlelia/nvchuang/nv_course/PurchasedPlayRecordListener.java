package com.lanlelia.nvchuang.nv_course;

/** A bought course: once the cache directory is ready the player caches into it. */
class PurchasedPlayRecordListener extends FreePlayRecordListener {
    PurchasedPlayRecordListener(NewNvCourseVideoActivity activity) {
        super(activity);
    }
}
