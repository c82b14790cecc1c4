/*
 * Connects NewNvCourseFragment1's tab radio buttons, tab group, loading and failure views and
 * content frame to views found in source, and releases them later. The constructor resolves every
 * id through the Finder. unbind() must come after it and succeeds only once, because it nulls the
 * same fields and then its own target reference.
 */
package com.lanlelia.nvchuang.nv_course;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlelia.yingchuang.R;

/** Fills the @BindView fields of NewNvCourseFragment1 from the finder's source; unbind() clears them. */
public class NewNvCourseFragment1Unbinder<T extends NewNvCourseFragment1> implements Unbinder {
    protected T target;

    public NewNvCourseFragment1Unbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.nvCourseTabFirstRb = finder.findRequiredViewAsType(source, R.id.nv_course_tab_first_rb, "field 'nvCourseTabFirstRb'", RadioButton.class);
        target.nvCourseTabSecondRb = finder.findRequiredViewAsType(source, R.id.nv_course_tab_second_rb, "field 'nvCourseTabSecondRb'", RadioButton.class);
        // The group id is nv_course_tab_rg, shared with the other two fragment binders. A layout
        // missing any of these ids makes the constructor throw.
        target.nvCourseTabRg = finder.findRequiredViewAsType(source, R.id.nv_course_tab_rg, "field 'nvCourseTabRg'", RadioGroup.class);
        target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
        target.failTxt = finder.findRequiredViewAsType(source, R.id.fail_txt, "field 'failTxt'", TextView.class);
        target.reloadTxt = finder.findRequiredViewAsType(source, R.id.reload_txt, "field 'reloadTxt'", TextView.class);
        target.loadingFailLayout = finder.findRequiredViewAsType(source, R.id.loading_fail_layout, "field 'loadingFailLayout'", LinearLayout.class);
        target.nvCourseContent = finder.findRequiredViewAsType(source, R.id.nv_course_content, "field 'nvCourseContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind() already ran, so a repeat call throws rather than clearing
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.nvCourseTabFirstRb = null;
        target.nvCourseTabSecondRb = null;
        target.nvCourseTabRg = null;
        target.loadingLayout = null;
        target.failTxt = null;
        target.reloadTxt = null;
        target.loadingFailLayout = null;
        target.nvCourseContent = null;
        // Without this reset, the repeat-call check above could never fire.
        this.target = null;
    }
}
