/*
 * Binds the title bar, list and pull-to-refresh container of a NewReadCourseTypeActivity by
 * resource id, and clears them in unbind. Every lookup is required, so a layout without one of
 * these ids, or with a view of another class, throws during construction. unbind can run only
 * once.
 */
package com.lanlelia.nvchuang.lactivity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.lanlelia.nvchuang.lweight.BaseTitle;
import com.lanlelia.yingchuang.R;

/**
 * Binds NewReadCourseTypeActivity's @BindView fields from the source NewReadCourseTypeActivity_ViewBinder was given; unbind clears them.
 */
public class NewReadCourseTypeActivityUnbinder<T extends NewReadCourseTypeActivity> implements Unbinder {

    /**
     * Null only after unbind; that is what the second-call check tests.
     */
    protected T target;

    public NewReadCourseTypeActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.baseTitle = finder.findRequiredViewAsType(source, R.id.baseTitle, "field 'baseTitle'", BaseTitle.class);
        // Both list ids carry a readcoursetype_ prefix, so the layout behind source must define
        // them under those names.
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.readcoursetype_recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.readcoursetype_swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // Thrown when unbind runs a second time.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.baseTitle = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        // Set last, after every view field has been cleared.
        this.target = null;
    }
}
