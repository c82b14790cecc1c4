/*
 * ButterKnife binder for NvMyCourseDetailActivity: bind builds a
 * NvMyCourseDetailActivity_ViewBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NvMyCourseDetailActivity_ViewBinder implements ViewBinder<NvMyCourseDetailActivity> {
    public NvMyCourseDetailActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, NvMyCourseDetailActivity target, Object source) {
        return new NvMyCourseDetailActivity_ViewBinding<>(target, finder, source);
    }
}
