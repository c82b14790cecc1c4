/*
 * Opens LatestDetailActivity for one row: onClick copies six fields of the row's TotalMemberInfo
 * into Intent extras under the activity's KEY_ constants and starts it from the clicked view's
 * context.
 */
package com.lanlelia.nvchuang.nv_find.adapter;

import android.content.Intent;
import android.view.View;

import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.nvchuang.nv_find.activity.LatestDetailActivity;

/** A row of the latest list: opens the activity's detail screen. */
class LatestItemClickListener implements View.OnClickListener {
    private final LatestAdapter adapter;
    private final int position;
    private final TotalMemberInfo info;

    LatestItemClickListener(LatestAdapter adapter, int position, TotalMemberInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), LatestDetailActivity.class);
        // Values come from info at click time, so changes made to that object after this listener
        // was built still reach the detail screen.
        intent.putExtra(LatestDetailActivity.KEY_COURSE_ID, info.getId());
        intent.putExtra(LatestDetailActivity.KEY_TITLE, info.getTitle());
        intent.putExtra(LatestDetailActivity.KEY_FREE, info.getIsFree());
        intent.putExtra(LatestDetailActivity.KEY_COVER, info.getCover());
        intent.putExtra(LatestDetailActivity.KEY_DETAIL, info.getContent());
        intent.putExtra(LatestDetailActivity.KEY_TEACHER_INTRO, info.getTeacherIntro());
        view.getContext().startActivity(intent);
    }
}
