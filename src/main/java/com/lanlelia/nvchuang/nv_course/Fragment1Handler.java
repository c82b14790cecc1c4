/*
 * Turns a posted course into a screen change: the handler receives the tapped TotalMemberInfo in
 * msg.obj, builds an Intent for NvCourseStoreDetailActivity1 and starts it through the held
 * fragment.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lanlelia.nvchuang.main.BaseFragment;
import com.lanlelia.nvchuang.model.TotalMemberInfo;

/** 0 (obj = the tapped course): opens the mini-course detail with the course's data. */
class Fragment1Handler extends Handler {
    private final BaseFragment fragment;

    Fragment1Handler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other codes, a null or foreign obj (instanceof is false for null) and a detached
        // fragment with no context are dropped silently; the context is needed to build the
        // Intent.
        if (msg.what != 0 || !(msg.obj instanceof TotalMemberInfo) || fragment.getContext() == null) {
            return;
        }
        TotalMemberInfo info = (TotalMemberInfo) msg.obj;
        Intent intent = new Intent(fragment.getContext(), NvCourseStoreDetailActivity1.class);
        // The keys are the detail activity's own constants, so the sender and the receiving screen
        // use the same names.
        intent.putExtra(NvCourseStoreDetailActivity1.courseIdExtra, info.getId());
        intent.putExtra(NvCourseStoreDetailActivity1.titleExtra, info.getTitle());
        intent.putExtra(NvCourseStoreDetailActivity1.freeExtra, info.getIsFree());
        intent.putExtra(NvCourseStoreDetailActivity1.classIdExtra, info.getClassId());
        intent.putExtra(NvCourseStoreDetailActivity1.coverExtra, info.getCover());
        intent.putExtra(NvCourseStoreDetailActivity1.detailExtra, info.getContent());
        intent.putExtra(NvCourseStoreDetailActivity1.teacherIntroExtra, info.getTeacherIntro());
        fragment.startActivity(intent);
    }
}
