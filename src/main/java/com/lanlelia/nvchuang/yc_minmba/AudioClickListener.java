/*
 * Built for each row with that row's member info. On a tap, it starts the course audio screen from
 * the tapped view's context. It passes the row's id, course id, title, teacher, details, free
 * flag, teacher header and like count as extras.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanlelia.nvchuang.model.TotalMemberInfo;

/** A course row's audio area: opens the course's audio player. */
class AudioClickListener implements View.OnClickListener {
    private final MinMbaCourseAdapter adapter;
    private final int position;
    private final TotalMemberInfo detail;

    AudioClickListener(MinMbaCourseAdapter adapter, int position, TotalMemberInfo detail) {
        this.adapter = adapter;
        this.position = position;
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        Intent intent = new Intent(context, MinCourseAudioActivity.class);
        // "ID", "teacherheard" and "likenum" are plain string keys, not the audio screen's
        // constants, so they must match exactly what that screen reads.
        intent.putExtra("ID", detail.getId());
        intent.putExtra(MinCourseAudioActivity.EXTRA_COURSE_ID, detail.getCourseId());
        intent.putExtra(MinCourseAudioActivity.EXTRA_COURSE_TITLE, detail.getTitle());
        intent.putExtra(MinCourseAudioActivity.EXTRA_AUTHOR, detail.getTeacher());
        intent.putExtra(MinCourseAudioActivity.EXTRA_COURSE_CONTEXT, detail.getDetails());
        intent.putExtra(MinCourseAudioActivity.EXTRA_FREE, detail.getIsFree());
        intent.putExtra("teacherheard", detail.getTeacherHeader());
        intent.putExtra("likenum", detail.getLikeNum());
        context.startActivity(intent);
    }
}
