/*
 * Opens MinMbaVideoActivity for the row's course, passing its id, title, details and free flag as
 * extras under that activity's key constants. The context comes from the clicked view. The course
 * data is what was captured when the listener was built.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanlelia.nvchuang.model.TotalMemberInfo;

/** A course row's video area: opens the course's video screen. */
class VideoClickListener implements View.OnClickListener {
    private final MinMbaCourseAdapter adapter;
    private final int position;
    private final TotalMemberInfo detail;

    VideoClickListener(MinMbaCourseAdapter adapter, int position, TotalMemberInfo detail) {
        this.adapter = adapter;
        this.position = position;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        Intent intent = new Intent(context, MinMbaVideoActivity.class);
        intent.putExtra(MinMbaVideoActivity.courseIdKey, detail.getCourseId());
        intent.putExtra(MinMbaVideoActivity.courseTitleKey, detail.getTitle());
        intent.putExtra(MinMbaVideoActivity.courseContextKey, detail.getDetails());
        intent.putExtra(MinMbaVideoActivity.freeKey, detail.getIsFree());
        context.startActivity(intent);
    }
}
