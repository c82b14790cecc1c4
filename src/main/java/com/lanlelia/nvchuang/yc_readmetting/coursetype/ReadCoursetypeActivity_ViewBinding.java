/*
 * Puts ReadCoursetypeActivity's course list view into its field when the binding is built and
 * clears it again on unbind, which may run only once per binding.
 */
package com.lanlelia.nvchuang.yc_readmetting.coursetype;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.yingchuang.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds ReadCoursetypeActivity's list (ButterKnife 8.2 form). */
public class ReadCoursetypeActivity_ViewBinding<T extends ReadCoursetypeActivity> implements Unbinder {
    protected T target;

    public ReadCoursetypeActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is missing from the source or
        // the view is not an XListView.
        target.nvCourseStoreLv = finder.findRequiredViewAsType(source, R.id.nvCourseStoreLv, "field 'nvCourseStoreLv'", XListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.nvCourseStoreLv = null;
        this.target = null;
    }
}
