/*
 * Fills one list row's holder with its title, time, play icon and background layout, found by the
 * min_course_item ids in that row's source, and clears them on unbind.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds a MinCourseListAdapter row (ButterKnife 8.2 form). */
public class MinCourseListAdapter$ViewHolder_ViewBinding<T extends MinCourseListAdapter.ViewHolder> implements Unbinder {
    /**
     * The holder being bound; it becomes null once unbind has run.
     */
    protected T target;

    public MinCourseListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Every id here belongs to the row layout, not to the fragment's layout; a source without
        // them throws.
        target.title = finder.findRequiredViewAsType(source, R.id.min_course_item_bg_title, "field 'title'", TextView.class);
        target.time = finder.findRequiredViewAsType(source, R.id.min_course_item_bg_time, "field 'time'", TextView.class);
        // iv_play must be an ImageView; a different class in the row layout would throw at bind
        // time.
        target.iv_play = finder.findRequiredViewAsType(source, R.id.min_course_item_iv_play, "field 'iv_play'", ImageView.class);
        // The row background is looked up as a LinearLayout.
        target.item_bg = finder.findRequiredViewAsType(source, R.id.min_course_item_bg_ll, "field 'item_bg'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding the same row twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.title = null;
        target.time = null;
        target.iv_play = null;
        target.item_bg = null;
        this.target = null;
    }
}
