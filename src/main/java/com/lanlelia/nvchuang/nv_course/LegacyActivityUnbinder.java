/*
 * Binds eighteen views of the video course screen into NewNvCourseVideoActivity's fields when
 * constructed, and nulls each of them again in unbind. Other classes reach these fields directly,
 * as DelayedHandler does with loadingLayout, so the views are usable only between construction and
 * unbind. unbind may run once; a second call throws.
 */
package com.lanlelia.nvchuang.nv_course;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lanlelia.nvchuang.common.tab.SlidingTabLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlelia.yingchuang.R;

/** Fills the @BindView fields of NewNvCourseVideoActivity from the finder's source; unbind() clears them. */
public class LegacyActivityUnbinder<T extends NewNvCourseVideoActivity> implements Unbinder {
    /**
     * Null after unbind; the check in unbind relies on that to refuse a second call.
     */
    protected T target;

    public LegacyActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup must find a view of the named class under the given id, or
        // findRequiredViewAsType fails with the quoted field name; the first failure stops binding
        // the rest.
        target.nvCourseMediaVideoContainerRl = finder.findRequiredViewAsType(source, R.id.nv_course_video_container_rl, "field 'nvCourseMediaVideoContainerRl'", RelativeLayout.class);
        target.nvCourseSlidingTab = finder.findRequiredViewAsType(source, R.id.nv_course_slidingTab, "field 'nvCourseSlidingTab'", SlidingTabLayout.class);
        target.nvCourseTabRg = finder.findRequiredViewAsType(source, R.id.nv_course_tab_RadioGroup, "field 'nvCourseTabRg'", RadioGroup.class);
        target.nvCourseTabFirstRb = finder.findRequiredViewAsType(source, R.id.nv_course_tab_first, "field 'nvCourseTabFirstRb'", RadioButton.class);
        target.nvCourseTabSecondRb = finder.findRequiredViewAsType(source, R.id.nv_course_tab_second, "field 'nvCourseTabSecondRb'", RadioButton.class);
        target.nvCourseTabThread = finder.findRequiredViewAsType(source, R.id.nv_course_tab_thread, "field 'nvCourseTabThread'", RadioButton.class);
        target.loadingFailLayout = finder.findRequiredViewAsType(source, R.id.loading_fail_layout, "field 'loadingFailLayout'", LinearLayout.class);
        target.reloadTxt = finder.findRequiredViewAsType(source, R.id.reload_txt, "field 'reloadTxt'", TextView.class);
        // failTxt is found under free_homework_fail_txt, an id whose name differs from the
        // field's, so renaming that id in the layout breaks this lookup.
        target.failTxt = finder.findRequiredViewAsType(source, R.id.free_homework_fail_txt, "field 'failTxt'", TextView.class);
        target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
        // statusViewDisable is the title_bar view, typed only as View.
        target.statusViewDisable = finder.findRequiredViewAsType(source, R.id.title_bar, "field 'statusViewDisable'", View.class);
        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.leftTextBtn = finder.findRequiredViewAsType(source, R.id.left_text_btn, "field 'leftTextBtn'", Button.class);
        target.middleTv = finder.findRequiredViewAsType(source, R.id.top_middle_title_tv, "field 'middleTv'", TextView.class);
        target.titleLayoutLl = finder.findRequiredViewAsType(source, R.id.middle_tab_ll, "field 'titleLayoutLl'", LinearLayout.class);
        target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_first_btn, "field 'rightBtn'", Button.class);
        // rightTextBtn is bound to nv_right_second_tv but cast to Button, so that view in the
        // layout must be a Button.
        target.rightTextBtn = finder.findRequiredViewAsType(source, R.id.nv_right_second_tv, "field 'rightTextBtn'", Button.class);
        target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind lands here because the first leaves target null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this, code that reads these fields sees null; DelayedHandler, for one, checks
        // loadingLayout for null before using it.
        target.nvCourseMediaVideoContainerRl = null;
        target.nvCourseSlidingTab = null;
        target.nvCourseTabRg = null;
        target.nvCourseTabFirstRb = null;
        target.nvCourseTabSecondRb = null;
        target.nvCourseTabThread = null;
        target.loadingFailLayout = null;
        target.reloadTxt = null;
        target.failTxt = null;
        target.loadingLayout = null;
        target.statusViewDisable = null;
        target.leftBtn = null;
        target.leftTextBtn = null;
        target.middleTv = null;
        target.titleLayoutLl = null;
        target.rightBtn = null;
        target.rightTextBtn = null;
        target.vp = null;
        // Cleared last, after the fields, so the guard above only trips once every field is
        // already null.
        this.target = null;
    }
}
