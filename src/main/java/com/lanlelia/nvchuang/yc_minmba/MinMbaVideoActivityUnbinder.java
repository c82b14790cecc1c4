/*
 * Looks up MinMbaVideoActivity's views in one source, stores each in the activity's field, and
 * nulls them again in unbind. Its fields match those of the course video binding, but it reads the
 * video container from container_rl and the tab strip from tab_layout. The first absent or
 * mistyped id throws from the constructor. A second unbind throws because target is cleared at the
 * end.
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.lanlelia.nvchuang.common.NvMediaRelativeLayout;
import com.lanlelia.nvchuang.common.tab.SlidingTabLayout;
import com.lanlelia.yingchuang.R;

/** Binds MinMbaVideoActivity's views (ButterKnife 8.2 form). */
public class MinMbaVideoActivityUnbinder<T extends MinMbaVideoActivity> implements Unbinder {
    /**
     * The activity being bound; it is null only after unbind.
     */
    protected T target;

    public MinMbaVideoActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // The back button and middle title come first; the rest of the title-bar views come at the
        // end of the list.
        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.middleTv = finder.findRequiredViewAsType(source, R.id.middle_tv, "field 'middleTv'", TextView.class);
        // The id container_rl fills nvCourseMediaVideoContainerRl; field name and id differ, so
        // renaming either one has to be matched here.
        target.nvCourseMediaVideoContainerRl = finder.findRequiredViewAsType(source, R.id.container_rl, "field 'nvCourseMediaVideoContainerRl'", RelativeLayout.class);
        // Loading and loading-fail views, with fail_txt and reload_txt as in the course video
        // binding.
        target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
        target.loadingFailLayout = finder.findRequiredViewAsType(source, R.id.loading_fail_layout, "field 'loadingFailLayout'", LinearLayout.class);
        // The root layout, the app's NvMediaRelativeLayout.
        target.nvCourseVideoMainRl = finder.findRequiredViewAsType(source, R.id.nv_course_video_main_rl, "field 'nvCourseVideoMainRl'", NvMediaRelativeLayout.class);
        // The tab strip comes from tab_layout, and the ViewPager vp is bound right after it.
        target.nvCourseSlidingTab = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'nvCourseSlidingTab'", SlidingTabLayout.class);
        target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.failTxt = finder.findRequiredViewAsType(source, R.id.fail_txt, "field 'failTxt'", TextView.class);
        target.reloadTxt = finder.findRequiredViewAsType(source, R.id.reload_txt, "field 'reloadTxt'", TextView.class);
        // Toolbar containers for comment, praise and collect, each a LinearLayout; their icons and
        // count labels follow.
        target.nvMediaToolbarCommentRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_comment_rl, "field 'nvMediaToolbarCommentRl'", LinearLayout.class);
        target.nvMediaToolbarPraiseRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_rl, "field 'nvMediaToolbarPraiseRl'", LinearLayout.class);
        target.nvMediaToolbarCollectRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collect_rl, "field 'nvMediaToolbarCollectRl'", LinearLayout.class);
        target.nvMediaToolbarPraiseIv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_iv, "field 'nvMediaToolbarPraiseIv'", ImageView.class);
        target.nvMediaToolbarCollectIv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collect_iv, "field 'nvMediaToolbarCollectIv'", ImageView.class);
        target.nvMediaToolbarBtnLl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_btn_ll, "field 'nvMediaToolbarBtnLl'", LinearLayout.class);
        target.nvMediaToolbarCommentCountsTv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_comment_counts_tv, "field 'nvMediaToolbarCommentCountsTv'", TextView.class);
        target.nvMediaToolbarCollectionCountsTv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collection_counts_tv, "field 'nvMediaToolbarCollectionCountsTv'", TextView.class);
        target.nvMediaToolbarPraiseCountsTv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_counts_tv, "field 'nvMediaToolbarPraiseCountsTv'", TextView.class);
        // The comment input and its send button.
        target.nvMediaToolbarSendCommentEt = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_send_comment_et, "field 'nvMediaToolbarSendCommentEt'", EditText.class);
        target.nvMediaToolbarSendBtn = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_send_btn, "field 'nvMediaToolbarSendBtn'", Button.class);
        // The tab RadioGroup and its three radio buttons, bound in crouse, second, first order.
        target.nvCourseTabRg = finder.findRequiredViewAsType(source, R.id.nv_course_tab_rg, "field 'nvCourseTabRg'", RadioGroup.class);
        target.nvCourseTabCrouseRb = finder.findRequiredViewAsType(source, R.id.nv_course_tab_crouse_rb, "field 'nvCourseTabCrouseRb'", RadioButton.class);
        target.nvCourseTabSecondRb = finder.findRequiredViewAsType(source, R.id.nv_course_tab_second_rb, "field 'nvCourseTabSecondRb'", RadioButton.class);
        target.nvCourseTabFirstRb = finder.findRequiredViewAsType(source, R.id.nv_course_tab_first_rb, "field 'nvCourseTabFirstRb'", RadioButton.class);
        // Typed as a plain View, so any view class under this id passes.
        target.statusViewDisable = finder.findRequiredViewAsType(source, R.id.status_view_disable, "field 'statusViewDisable'", View.class);
        // The remaining title-bar views; together with leftBtn and middleTv they make up the same
        // title bar as the course video screen.
        target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
        target.titleLayoutLl = finder.findRequiredViewAsType(source, R.id.title_layout_ll, "field 'titleLayoutLl'", LinearLayout.class);
        target.leftTextBtn = finder.findRequiredViewAsType(source, R.id.left_text_btn, "field 'leftTextBtn'", Button.class);
        target.rightTextBtn = finder.findRequiredViewAsType(source, R.id.right_text_btn, "field 'rightTextBtn'", Button.class);
    }

    @Override
    public void unbind() {
        // A local copy so the check and the clearing act on one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulls every field the constructor set, in the same order; a view added above needs its
        // null line here.
        target.leftBtn = null;
        target.middleTv = null;
        target.nvCourseMediaVideoContainerRl = null;
        target.loadingLayout = null;
        target.loadingFailLayout = null;
        target.nvCourseVideoMainRl = null;
        target.nvCourseSlidingTab = null;
        target.vp = null;
        target.failTxt = null;
        target.reloadTxt = null;
        target.nvMediaToolbarCommentRl = null;
        target.nvMediaToolbarPraiseRl = null;
        target.nvMediaToolbarCollectRl = null;
        target.nvMediaToolbarPraiseIv = null;
        target.nvMediaToolbarCollectIv = null;
        target.nvMediaToolbarBtnLl = null;
        target.nvMediaToolbarCommentCountsTv = null;
        target.nvMediaToolbarCollectionCountsTv = null;
        target.nvMediaToolbarPraiseCountsTv = null;
        target.nvMediaToolbarSendCommentEt = null;
        target.nvMediaToolbarSendBtn = null;
        target.nvCourseTabRg = null;
        target.nvCourseTabCrouseRb = null;
        target.nvCourseTabSecondRb = null;
        target.nvCourseTabFirstRb = null;
        target.statusViewDisable = null;
        target.rightBtn = null;
        target.titleLayoutLl = null;
        target.leftTextBtn = null;
        target.rightTextBtn = null;
        // Target is cleared last, so any later unbind call fails the check above.
        this.target = null;
    }
}
