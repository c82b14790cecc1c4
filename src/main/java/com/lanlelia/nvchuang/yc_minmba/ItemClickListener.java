/*
 * Opens MinCourseVideoActivity for one course row, copying the row's id, course id, title, details
 * and free flag from its TotalMemberInfo into the intent.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanlelia.nvchuang.model.TotalMemberInfo;

/** A course row itself: opens the course screen with its episode list. */
class ItemClickListener implements View.OnClickListener {
    private final MinMbaCourseAdapter adapter;
    private final int position;
    private final TotalMemberInfo detail;

    ItemClickListener(MinMbaCourseAdapter adapter, int position, TotalMemberInfo detail) {
        this.adapter = adapter;
        this.position = position;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // The tapped view's context starts the screen, so no activity reference has to be kept
        // here.
        Context context = v.getContext();
        Intent intent = new Intent(context, MinCourseVideoActivity.class);
        // The plain "id" key sits beside the screen's named keys; the course screen must read it
        // under exactly this string.
        intent.putExtra("id", detail.getId());
        intent.putExtra(MinCourseVideoActivity.courseIdKey, detail.getCourseId());
        intent.putExtra(MinCourseVideoActivity.courseTitleKey, detail.getTitle());
        intent.putExtra(MinCourseVideoActivity.courseContextKey, detail.getDetails());
        // Whatever getIsFree returns is passed on unchanged; the course screen decides what it
        // means.
        intent.putExtra(MinCourseVideoActivity.freeKey, detail.getIsFree());
        context.startActivity(intent);
    }
}
