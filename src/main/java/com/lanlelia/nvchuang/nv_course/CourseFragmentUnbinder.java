/*
 * The constructor looks up six views of NvCourseFragment by id and type and stores them in its
 * fields: the pager, the sliding tab strip, the fail layout with its two texts, and the loading
 * layout. unbind() sets all six fields to null. A missing or mistyped view fails while the binder
 * is being built, and unbind can run only once.
 */
package com.lanlelia.nvchuang.nv_course;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlelia.nvchuang.common.tab.SlidingTabLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlelia.yingchuang.R;

/** Fills the @BindView fields of NvCourseFragment from the finder's source; unbind() clears them. */
public class CourseFragmentUnbinder<T extends NvCourseFragment> implements Unbinder {
    /**
     * Kept so that unbind clears the same fragment; it is null after unbind.
     */
    protected T target;

    /**
     * Each lookup reads one id from source and casts the view to the given class; the quoted name
     * appears only in the failure message.
     */
    public CourseFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.nvCourseSlidingTab = finder.findRequiredViewAsType(source, R.id.nv_course_sliding_tab, "field 'nvCourseSlidingTab'", SlidingTabLayout.class);
        target.loadingFailLayout = finder.findRequiredViewAsType(source, R.id.loading_fail_layout, "field 'loadingFailLayout'", LinearLayout.class);
        target.failTxt = finder.findRequiredViewAsType(source, R.id.fail_txt, "field 'failTxt'", TextView.class);
        target.reloadTxt = finder.findRequiredViewAsType(source, R.id.reload_txt, "field 'reloadTxt'", TextView.class);
        target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind again after the bindings were cleared throws here instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.vp = null;
        target.nvCourseSlidingTab = null;
        target.loadingFailLayout = null;
        target.failTxt = null;
        target.reloadTxt = null;
        target.loadingLayout = null;
        // Clearing this reference is what makes the check above throw on a repeated unbind.
        this.target = null;
    }
}
