/*
 * Binds the course list fragment's label, XListView and loading-fail views from one source, then
 * nulls them on unbind. A missing or mistyped view throws during construction, so every id must
 * exist in the fragment's layout.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.yingchuang.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds MinCourseListFragment's views (ButterKnife 8.2 form). */
public class MinCourseListFragment_ViewBinding<T extends MinCourseListFragment> implements Unbinder {
    protected T target;

    public MinCourseListFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.listtext = finder.findRequiredViewAsType(source, R.id.list_text, "field 'listtext'", TextView.class);
        // Uses the same nv_course_store_lv id and XListView class that FragmentUnbinder binds for
        // MinMbaFragment.
        target.nvCourseStoreLv = finder.findRequiredViewAsType(source, R.id.nv_course_store_lv, "field 'nvCourseStoreLv'", XListView.class);
        // Looked up by the camel-case id loadingFailLayout, unlike the loading_fail_layout id used
        // by the activity bindings.
        target.loadingFailLayout = finder.findRequiredViewAsType(source, R.id.loadingFailLayout, "field 'loadingFailLayout'", LinearLayout.class);
        // failTxt and reloadTxt are bound by camel-case ids, as on the audio screen.
        target.failTxt = finder.findRequiredViewAsType(source, R.id.failTxt, "field 'failTxt'", TextView.class);
        target.reloadTxt = finder.findRequiredViewAsType(source, R.id.reloadTxt, "field 'reloadTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws; target is nulled last below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.listtext = null;
        target.nvCourseStoreLv = null;
        target.loadingFailLayout = null;
        target.failTxt = null;
        target.reloadTxt = null;
        this.target = null;
    }
}
