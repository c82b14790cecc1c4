package com.lanlelia.nvchuang.nv_course;

import android.view.View;

import com.lanlelia.nvchuang.model.TotalMemberInfo;

/** A course row: hands the course to the list's handler, which opens its detail. */
class StoreItemClickListener implements View.OnClickListener {
    private final NvCourseStoreAdapter adapter;
    private final int position;
    private final TotalMemberInfo info;

    StoreItemClickListener(NvCourseStoreAdapter adapter, int position, TotalMemberInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.handler.obtainMessage(0, position, 0, info).sendToTarget();
    }
}
