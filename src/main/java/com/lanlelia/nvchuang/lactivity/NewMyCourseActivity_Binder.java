/*
 * Binds the list and the pull-to-refresh container of a NewMyCourseActivity by resource id, and
 * clears both in unbind. A missing id or a wrong view class throws at construction; a second
 * unbind throws.
 */
package com.lanlelia.nvchuang.lactivity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.lanlelia.yingchuang.R;

/**
 * Binds NewMyCourseActivity's @BindView fields from the source NewMyCourseActivity_ViewBinder was given; unbind clears them.
 */
public class NewMyCourseActivity_Binder<T extends NewMyCourseActivity> implements Unbinder {

    protected T target;

    public NewMyCourseActivity_Binder(T target, Finder finder, Object source) {
        this.target = target;
        // The id is the lowercase recyclerview, so the layout must use that exact id.
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The null check relies on unbind having set target to null on an earlier call.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        // Nulled last so any later unbind is detected.
        this.target = null;
    }
}
