/*
 * Starts a reading-club screen for one course, copying the course's fields into intent extras. The
 * video listener calls open with ReadMettingVideoActivity; the audio and description listeners
 * call the same static method with their own screens, so all three pages receive one identical set
 * of extras.
 */
package com.lanlelia.nvchuang.nv_me.me_adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanlelia.nvchuang.model.TotalMemberInfo;
import com.lanlelia.nvchuang.yc_readmetting.ReadMettingAudioActivity;
import com.lanlelia.nvchuang.yc_readmetting.ReadMettingVideoActivity;

/** Opens the course's video, with the extras the reading-club screens read (the audio page: its course id and title). */
class VideoClickListener implements View.OnClickListener {
    private final CollectionCourseAdapter adapter;
    private final int position;
    private final TotalMemberInfo course;

    VideoClickListener(CollectionCourseAdapter adapter, int position, TotalMemberInfo course) {
        this.adapter = adapter;
        this.position = position;
        this.course = course;
    }

    @Override
    public void onClick(View v) {
        open(adapter.context, ReadMettingVideoActivity.class, position, course);
    }

    /**
     * Takes the target class as a parameter so one extras layout serves every course screen;
     * course must be non-null, since each getter is called on it.
     */
    static void open(Context context, Class<?> screen, int position, TotalMemberInfo course) {
        Intent intent = new Intent(context, screen);
        // Starting an activity from a context that is not an Activity requires NEW_TASK; with an
        // Activity context the flag is still accepted.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The class id is sent twice: under EXTRA_COURSE_ID as its own value and under "classId"
        // as a string made by concatenation, so 12 also travels as "12".
        intent.putExtra(ReadMettingAudioActivity.EXTRA_COURSE_ID, course.getClassId());
        intent.putExtra(ReadMettingAudioActivity.EXTRA_COURSE_TITLE, course.getTitle());
        intent.putExtra("isFree", course.getIsFree());
        intent.putExtra("isLogin", course.getIsLogin());
        intent.putExtra("classId", course.getClassId() + "");
        intent.putExtra("position", position);
        intent.putExtra("telephone", course.getTelephone());
        intent.putExtra("classMoney", course.getClassMoney());
        intent.putExtra("cover", course.getCover());
        intent.putExtra("isSign", course.getIsSign());
        intent.putExtra("sign", course.getSign());
        intent.putExtra("bookNum", course.getBooknum());
        context.startActivity(intent);
    }
}
