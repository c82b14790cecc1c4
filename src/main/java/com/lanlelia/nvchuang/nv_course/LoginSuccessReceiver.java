package com.lanlelia.nvchuang.nv_course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** After a login ("com.loginsuccess") the detail is loaded again for the new user. */
class LoginSuccessReceiver extends BroadcastReceiver {
    private final NvCourseStoreDetailActivity activity;

    LoginSuccessReceiver(NvCourseStoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.courseId != null) {
            activity.loadDetail(activity.courseId);
        }
    }
}
