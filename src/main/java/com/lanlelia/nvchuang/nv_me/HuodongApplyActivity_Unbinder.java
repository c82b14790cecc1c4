/*
 * Binds only nvCourseStoreLv, as an XListView found in source. After unbind() the activity must
 * not use that field, and unbinding twice throws IllegalStateException.
 */
package com.lanlelia.nvchuang.nv_me;

import com.lanlelia.nvchuang.common.XListView;

import com.lanlelia.yingchuang.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds the @BindView fields of HuodongApplyActivity; unbind clears them. */
class HuodongApplyActivity_Unbinder<T extends HuodongApplyActivity> implements Unbinder {
    private T target;

    HuodongApplyActivity_Unbinder(T target, Finder finder, Object source) {
        this.target = target;
        // The layout of HuodongApplyActivity must contain nv_course_store_lv holding an XListView,
        // or this required lookup throws.
        target.nvCourseStoreLv = finder.findRequiredViewAsType(source, R.id.nv_course_store_lv, "field 'nvCourseStoreLv'", XListView.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.nvCourseStoreLv = null;
        this.target = null;
    }
}
