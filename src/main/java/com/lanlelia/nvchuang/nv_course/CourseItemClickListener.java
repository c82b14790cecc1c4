/*
 * Captures the handler, the row position and the course when the row is bound, and sends them to
 * the handler on a tap. The second constructor takes the handler from NvCourseStoreAdapter1.
 */
package com.lanlelia.nvchuang.nv_course;

import android.os.Handler;
import android.view.View;

import com.lanlelia.nvchuang.model.TotalMemberInfo;

/** A course row: hands the course to the list's handler, which opens its detail. */
class CourseItemClickListener implements View.OnClickListener {
    private final Handler handler;
    private final int position;
    private final TotalMemberInfo info;

    CourseItemClickListener(Handler handler, int position, TotalMemberInfo info) {
        this.handler = handler;
        this.position = position;
        this.info = info;
    }

    CourseItemClickListener(NvCourseStoreAdapter1 adapter, int position, TotalMemberInfo info) {
        this(adapter.handler, position, info);
    }

    @Override
    public void onClick(View v) {
        // The message carries what 0, arg1 set to the position and obj set to the captured course,
        // so a list changed since binding still sends the course the row was bound with.
        handler.obtainMessage(0, position, 0, info).sendToTarget();
    }
}
