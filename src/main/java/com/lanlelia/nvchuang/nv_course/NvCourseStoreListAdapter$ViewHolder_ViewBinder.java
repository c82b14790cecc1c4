/*
 * ButterKnife binder for the adapter's ViewHolder: bind builds a
 * NvCourseStoreListAdapter$ViewHolder_ViewBinding from the holder, finder and source and returns
 * it as the Unbinder.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NvCourseStoreListAdapter$ViewHolder_ViewBinder implements ViewBinder<NvCourseStoreListAdapter.ViewHolder> {
    public NvCourseStoreListAdapter$ViewHolder_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, NvCourseStoreListAdapter.ViewHolder target, Object source) {
        return new NvCourseStoreListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
    }
}
