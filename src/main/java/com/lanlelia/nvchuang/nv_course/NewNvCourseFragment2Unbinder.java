/*
 * Connects NewNvCourseFragment2's tab controls, loading and failure views and two LinearLayout
 * containers to views found in source, and releases them later. The constructor resolves each id
 * through the Finder and throws if one is missing or of another type. unbind() nulls the same
 * fields in the same order and then its own target, so it can succeed only once per binder.
 */
package com.lanlelia.nvchuang.nv_course;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlelia.yingchuang.R;

/** Fills the @BindView fields of NewNvCourseFragment2 from the finder's source; unbind() clears them. */
public class NewNvCourseFragment2Unbinder<T extends NewNvCourseFragment2> implements Unbinder {
    protected T target;

    public NewNvCourseFragment2Unbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.nvCourseTabFirstRb = finder.findRequiredViewAsType(source, R.id.nv_course_tab_first_rb, "field 'nvCourseTabFirstRb'", RadioButton.class);
        target.nvCourseTabSecondRb = finder.findRequiredViewAsType(source, R.id.nv_course_tab_second_rb, "field 'nvCourseTabSecondRb'", RadioButton.class);
        target.nvCourseTabRg = finder.findRequiredViewAsType(source, R.id.nv_course_tab_rg, "field 'nvCourseTabRg'", RadioGroup.class);
        target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
        target.failTxt = finder.findRequiredViewAsType(source, R.id.fail_txt, "field 'failTxt'", TextView.class);
        target.reloadTxt = finder.findRequiredViewAsType(source, R.id.reload_txt, "field 'reloadTxt'", TextView.class);
        target.loadingFailLayout = finder.findRequiredViewAsType(source, R.id.loading_fail_layout, "field 'loadingFailLayout'", LinearLayout.class);
        // These two containers are the only bindings this fragment does not share with
        // NewNvCourseFragment1Unbinder and NewNvCourseFragmentUnbinder. Each must be a
        // LinearLayout or a subclass.
        target.nvCourseStoreFragmentLl = finder.findRequiredViewAsType(source, R.id.nv_course_store_fragment_ll, "field 'nvCourseStoreFragmentLl'", LinearLayout.class);
        target.nvMyCourseFragmentLl = finder.findRequiredViewAsType(source, R.id.nv_my_course_fragment_ll, "field 'nvMyCourseFragmentLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // Example: constructing, unbinding, then unbinding again lands here on the second call
            // with target null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.nvCourseTabFirstRb = null;
        target.nvCourseTabSecondRb = null;
        target.nvCourseTabRg = null;
        target.loadingLayout = null;
        target.failTxt = null;
        target.reloadTxt = null;
        target.loadingFailLayout = null;
        target.nvCourseStoreFragmentLl = null;
        target.nvMyCourseFragmentLl = null;
        // Cleared after the fields, which makes this binder a one-time release handle.
        this.target = null;
    }
}
