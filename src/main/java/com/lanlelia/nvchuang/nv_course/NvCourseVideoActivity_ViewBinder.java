/*
 * ButterKnife binder for NvCourseVideoActivity: bind builds a NvCourseVideoActivity_ViewBinding
 * from the target, finder and source and returns it as the Unbinder.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NvCourseVideoActivity_ViewBinder implements ViewBinder<NvCourseVideoActivity> {
    public NvCourseVideoActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, NvCourseVideoActivity target, Object source) {
        return new NvCourseVideoActivity_ViewBinding<>(target, finder, source);
    }
}
