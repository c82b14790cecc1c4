/*
 * Binds and unbinds the collection screen's list and refresh layout.
 */
package com.lanlelia.nvchuang.lutil;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.lanlelia.yingchuang.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds NewCollectionActivity's views (activity_new_collection: its refresh layout is swipeLayout). */
public class NewCollectionActivityUnbinder<T extends NewCollectionActivity> implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind throw.
     */
    private T target;

    public NewCollectionActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The field is named swipeRefreshLayout, but the view's id is swipeLayout.
        target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Repeated unbind is refused with an exception instead of being ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target = null;
    }
}
