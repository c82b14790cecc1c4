/*
 * Attaches the collection screen's course list, an XListView, to the activity's field on
 * construction and nulls it on unbind. Unbinding twice throws IllegalStateException because the
 * first call clears target.
 */
package com.lanlelia.nvchuang.nv_me.me_adapter;

import com.lanlelia.nvchuang.common.XListView;

import com.lanlelia.yingchuang.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds the @BindView fields of CollectionCourseActivity; unbind clears them. */
class CollectionCourseActivity_ViewBinding<T extends CollectionCourseActivity> implements Unbinder {
    private T target;

    CollectionCourseActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Throws if the id is absent or its view is not an XListView.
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
