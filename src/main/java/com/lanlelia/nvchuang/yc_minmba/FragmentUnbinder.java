/*
 * Finds MinMbaFragment's course list view in the given source, stores it in the fragment, and
 * clears it again on unbind.
 */
package com.lanlelia.nvchuang.yc_minmba;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds MinMbaFragment's views (ButterKnife 8.2 form). */
public class FragmentUnbinder<T extends MinMbaFragment> implements Unbinder {
    protected T target;

    public FragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType throws when the source lacks this id or the view is not an
        // XListView; the quoted text names the field in that error.
        target.nvCourseStoreLv = finder.findRequiredViewAsType(source, com.lanlelia.yingchuang.R.id.nv_course_store_lv,
                "field 'nvCourseStoreLv'", com.lanlelia.nvchuang.common.XListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because target is nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.nvCourseStoreLv = null;
        this.target = null;
    }
}
