/*
 * Binds thirty views of the audio course screen into NewNvCourseAudioActivity1's fields when
 * constructed, and nulls each of them again in unbind. The constructor must run before anything
 * reads those fields, and unbind may be called only once; a second call throws. Ids and field
 * names often differ, so a layout edit has to keep the ids used here.
 */
package com.lanlelia.nvchuang.nv_course;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.lanlelia.nvchuang.common.NvMediaRelativeLayout;
import com.lanlelia.nvchuang.common.tab.SlidingTabLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlelia.yingchuang.R;

/** Fills the @BindView fields of NewNvCourseAudioActivity1 from the finder's source; unbind() clears them. */
public class NewNvCourseAudioActivity1Unbinder<T extends NewNvCourseAudioActivity1> implements Unbinder {
    /**
     * Set to null by unbind; that null is what the guard there checks.
     */
    protected T target;

    /**
     * Lookups run in this order; the first one that finds no view, or a view of another class,
     * throws with the quoted field name and leaves later fields unset.
     */
    public NewNvCourseAudioActivity1Unbinder(T target, Finder finder, Object source) {
        this.target = target;
        // The back button of the media detail header, separate from the leftBtn and leftTextBtn
        // bound further down.
        target.nvMediaDetailBackBtn = finder.findRequiredViewAsType(source, R.id.nv_media_detail_back_btn, "field 'nvMediaDetailBackBtn'", Button.class);
        // middleTv here comes from middle_tv, not top_middle_title_tv as on the video screen, so
        // each layout must keep its own id.
        target.middleTv = finder.findRequiredViewAsType(source, R.id.middle_tv, "field 'middleTv'", TextView.class);
        target.nvCourseAudioDetailPicIv = finder.findRequiredViewAsType(source, R.id.nv_course_audio_detail_pic_iv, "field 'nvCourseAudioDetailPicIv'", ImageView.class);
        target.nvMediaToolbarPraiseIv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_iv, "field 'nvMediaToolbarPraiseIv'", ImageView.class);
        target.nvMediaToolbarPraiseCountsTv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_counts_tv, "field 'nvMediaToolbarPraiseCountsTv'", TextView.class);
        target.nvMediaToolbarCommentCountsTv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_comment_counts_tv, "field 'nvMediaToolbarCommentCountsTv'", TextView.class);
        target.nvMediaToolbarCollectIv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collect_iv, "field 'nvMediaToolbarCollectIv'", ImageView.class);
        target.nvMediaToolbarCollectionCountsTv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collection_counts_tv, "field 'nvMediaToolbarCollectionCountsTv'", TextView.class);
        target.nvMediaToolbarSendCommentEt = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_send_comment_et, "field 'nvMediaToolbarSendCommentEt'", EditText.class);
        target.nvMediaToolbarSendBtn = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_send_btn, "field 'nvMediaToolbarSendBtn'", Button.class);
        target.nvMediaToolbarBtnLl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_btn_ll, "field 'nvMediaToolbarBtnLl'", LinearLayout.class);
        // The three toolbar containers are typed as LinearLayout although their ids end in _rl, so
        // the layout must declare them as LinearLayout or the type check fails.
        target.nvMediaToolbarCommentRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_comment_rl, "field 'nvMediaToolbarCommentRl'", LinearLayout.class);
        target.nvMediaToolbarCollectRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collect_rl, "field 'nvMediaToolbarCollectRl'", LinearLayout.class);
        target.nvMediaToolbarPraiseRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_rl, "field 'nvMediaToolbarPraiseRl'", LinearLayout.class);
        // The root is the app's own NvMediaRelativeLayout, so the id nv_course_audio_main_rl must
        // point at that class, not at a plain RelativeLayout.
        target.nvCourseAudioMainRl = finder.findRequiredViewAsType(source, R.id.nv_course_audio_main_rl, "field 'nvCourseAudioMainRl'", NvMediaRelativeLayout.class);
        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        // rightBtn and rightTextBtn use right_btn and right_text_btn here, unlike right_first_btn
        // and nv_right_second_tv on the video screen.
        target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
        target.rightTextBtn = finder.findRequiredViewAsType(source, R.id.right_text_btn, "field 'rightTextBtn'", Button.class);
        target.leftTextBtn = finder.findRequiredViewAsType(source, R.id.left_text_btn, "field 'leftTextBtn'", Button.class);
        target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.nvCourseSlidingTab = finder.findRequiredViewAsType(source, R.id.nv_course_sliding_tab, "field 'nvCourseSlidingTab'", SlidingTabLayout.class);
        // Only two tab radio buttons are bound here, against three on the video screen.
        target.nvCourseTabFirstRb = finder.findRequiredViewAsType(source, R.id.nv_course_tab_first_rb, "field 'nvCourseTabFirstRb'", RadioButton.class);
        target.nvCourseTabSecondRb = finder.findRequiredViewAsType(source, R.id.nv_course_tab_second_rb, "field 'nvCourseTabSecondRb'", RadioButton.class);
        target.nvCourseTabRg = finder.findRequiredViewAsType(source, R.id.nv_course_tab_rg, "field 'nvCourseTabRg'", RadioGroup.class);
        // statusViewDisable is looked up by status_view_disable and typed only as View, so any
        // view class satisfies it.
        target.statusViewDisable = finder.findRequiredViewAsType(source, R.id.status_view_disable, "field 'statusViewDisable'", View.class);
        target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
        target.loadingFailLayout = finder.findRequiredViewAsType(source, R.id.loading_fail_layout, "field 'loadingFailLayout'", LinearLayout.class);
        // failTxt uses fail_txt here rather than the free_homework_fail_txt id the video screen
        // uses.
        target.failTxt = finder.findRequiredViewAsType(source, R.id.fail_txt, "field 'failTxt'", TextView.class);
        target.reloadTxt = finder.findRequiredViewAsType(source, R.id.reload_txt, "field 'reloadTxt'", TextView.class);
        // titleLayoutLl is found under titleLayout01, an id that does not share the field's name.
        target.titleLayoutLl = finder.findRequiredViewAsType(source, R.id.titleLayout01, "field 'titleLayoutLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Thrown on a repeated unbind, because the first call left target null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling all thirty fields means any later read of them gets null, not a view from the
        // torn-down layout.
        target.nvMediaDetailBackBtn = null;
        target.middleTv = null;
        target.nvCourseAudioDetailPicIv = null;
        target.nvMediaToolbarPraiseIv = null;
        target.nvMediaToolbarPraiseCountsTv = null;
        target.nvMediaToolbarCommentCountsTv = null;
        target.nvMediaToolbarCollectIv = null;
        target.nvMediaToolbarCollectionCountsTv = null;
        target.nvMediaToolbarSendCommentEt = null;
        target.nvMediaToolbarSendBtn = null;
        target.nvMediaToolbarBtnLl = null;
        target.nvMediaToolbarCommentRl = null;
        target.nvMediaToolbarCollectRl = null;
        target.nvMediaToolbarPraiseRl = null;
        target.nvCourseAudioMainRl = null;
        target.leftBtn = null;
        target.rightBtn = null;
        target.rightTextBtn = null;
        target.leftTextBtn = null;
        target.vp = null;
        target.nvCourseSlidingTab = null;
        target.nvCourseTabFirstRb = null;
        target.nvCourseTabSecondRb = null;
        target.nvCourseTabRg = null;
        target.statusViewDisable = null;
        target.loadingLayout = null;
        target.loadingFailLayout = null;
        target.failTxt = null;
        target.reloadTxt = null;
        target.titleLayoutLl = null;
        // Cleared only after the fields, so the guard above refuses a second call.
        this.target = null;
    }
}
