/*
 * Attaches NvCourseStoreFragment's list view to its field on construction and detaches it in
 * unbind.
 */
package com.lanlelia.nvchuang.nv_course;

import com.lanlelia.nvchuang.common.XListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlelia.yingchuang.R;

/** Fills the @BindView fields of NvCourseStoreFragment from the finder's source; unbind() clears them. */
public class FragmentViewUnbinder<T extends NvCourseStoreFragment> implements Unbinder {
    protected T target;

    public FragmentViewUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // A missing nv_course_store_lv, or a view of another type, makes findRequiredViewAsType
        // fail with the quoted field name.
        target.nvCourseStoreLv = finder.findRequiredViewAsType(source, R.id.nv_course_store_lv, "field 'nvCourseStoreLv'", XListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // Reached on a second unbind, since the first one leaves target null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.nvCourseStoreLv = null;
        this.target = null;
    }
}
