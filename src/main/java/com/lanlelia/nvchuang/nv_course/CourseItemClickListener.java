package com.lanlelia.nvchuang.nv_course;

import android.view.View;

import com.lanlelia.nvchuang.model.TotalMemberInfo;

/** A course row: hands the course to the list's handler, which opens its detail. */
class CourseItemClickListener implements View.OnClickListener {
    private final NvCourseStoreAdapter1 adapter;
    private final int position;
    private final TotalMemberInfo info;

    CourseItemClickListener(NvCourseStoreAdapter1 adapter, int position, TotalMemberInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.handler.obtainMessage(0, position, 0, info).sendToTarget();
    }
}
