/*
 * Butter Knife binding for CourseOutlineCoursePPTFragment: the constructor assigns the fragment's
 * four views from the inflated layout, and unbind sets them back to null.
 */
package com.lanlelia.yingchuang.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanlelia.yingchuang.R;

public class CourseOutlineCoursePPTFragment_ViewBinding<T extends CourseOutlineCoursePPTFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CourseOutlineCoursePPTFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The RecyclerView is found by the id swipe_target, the child id that SwipeToLoadLayout
        // uses for its scrolling content.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.no_limit_rl = Utils.findRequiredViewAsType(source, R.id.id_nolimit_rl, "field 'no_limit_rl'", RelativeLayout.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.no_limit_rl = null;
        target.tv_tips = null;
        target.swipeToLoadLayout = null;

        this.target = null;
    }
}
