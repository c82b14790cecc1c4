/*
 * Connects NewNvCourseFragment's tab radio buttons, loading and failure views, a tab content
 * FrameLayout and a TabWidget to views found in source, and releases them later. The constructor
 * looks each id up through the Finder and fails if any view is absent or of another type. unbind()
 * nulls the same fields, then its target, and throws if called again.
 */
package com.lanlelia.nvchuang.nv_course;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlelia.yingchuang.R;

/** Fills the @BindView fields of NewNvCourseFragment from the finder's source; unbind() clears them. */
public class NewNvCourseFragmentUnbinder<T extends NewNvCourseFragment> implements Unbinder {
    protected T target;

    public NewNvCourseFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.nvCourseTabFirstRb = finder.findRequiredViewAsType(source, R.id.nv_course_tab_first_rb, "field 'nvCourseTabFirstRb'", RadioButton.class);
        target.nvCourseTabSecondRb = finder.findRequiredViewAsType(source, R.id.nv_course_tab_second_rb, "field 'nvCourseTabSecondRb'", RadioButton.class);
        target.nvCourseTabRg = finder.findRequiredViewAsType(source, R.id.nv_course_tab_rg, "field 'nvCourseTabRg'", RadioGroup.class);
        target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
        target.failTxt = finder.findRequiredViewAsType(source, R.id.fail_txt, "field 'failTxt'", TextView.class);
        target.reloadTxt = finder.findRequiredViewAsType(source, R.id.reload_txt, "field 'reloadTxt'", TextView.class);
        target.loadingFailLayout = finder.findRequiredViewAsType(source, R.id.loading_fail_layout, "field 'loadingFailLayout'", LinearLayout.class);
        // tabcontent resolves against the app's own R here, not the framework's
        // android.R.id.tabcontent.
        target.tabcontent = finder.findRequiredViewAsType(source, R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
        // Unlike the other ids, this one comes from the platform's android.R rather than the app's
        // R. The layout must therefore give the TabWidget the framework id tabs.
        target.tabs = finder.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // Reached when unbind() has already run on this binder.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.nvCourseTabFirstRb = null;
        target.nvCourseTabSecondRb = null;
        target.nvCourseTabRg = null;
        target.loadingLayout = null;
        target.failTxt = null;
        target.reloadTxt = null;
        target.loadingFailLayout = null;
        target.tabcontent = null;
        target.tabs = null;
        this.target = null;
    }
}
