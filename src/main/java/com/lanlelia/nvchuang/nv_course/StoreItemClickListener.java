package com.lanlelia.nvchuang.nv_course;

import com.lanlelia.nvchuang.model.TotalMemberInfo;

/** A course row: hands the course to the list's handler, which opens its detail. */
class StoreItemClickListener extends CourseItemClickListener {
    StoreItemClickListener(NvCourseStoreAdapter adapter, int position, TotalMemberInfo info) {
        super(adapter.handler, position, info);
    }
}
