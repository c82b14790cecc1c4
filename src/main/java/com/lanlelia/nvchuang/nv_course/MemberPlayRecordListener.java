package com.lanlelia.nvchuang.nv_course;

/** A member's video: once the cache directory is ready the player caches into it. */
class MemberPlayRecordListener extends FreePlayRecordListener {
    MemberPlayRecordListener(NewNvCourseVideoActivity activity) {
        super(activity);
    }
}
