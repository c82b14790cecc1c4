/*
 * Row click handler that opens ReadMettingInfoActivity for the captured course through
 * VideoClickListener.open. The description page therefore receives the same extras as the video
 * and audio pages.
 */
package com.lanlelia.nvchuang.nv_me.me_adapter;

import android.view.View;

import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.nvchuang.yc_readmetting.ReadMettingInfoActivity;

/** Opens the course's description. */
class ItemClickListener implements View.OnClickListener {
    private final CollectionCourseAdapter adapter;
    /**
     * Index of the row at bind time, forwarded as the "position" extra.
     */
    private final int position;
    private final TotalMemberInfo course;

    ItemClickListener(CollectionCourseAdapter adapter, int position, TotalMemberInfo course) {
        this.adapter = adapter;
        this.position = position;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        VideoClickListener.open(adapter.context, ReadMettingInfoActivity.class, position, course);
    }
}
