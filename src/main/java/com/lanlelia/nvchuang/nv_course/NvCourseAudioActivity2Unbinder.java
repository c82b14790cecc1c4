/*
 * Connects NewNvCourseAudioActivity2's view fields to views found in source and releases them in
 * unbind(). It binds the same field names as NewNvCourseAudioActivityUnbinder, but in a different
 * order and with several different ids, so each binder fits only its own layout. The constructor
 * resolves each id through the Finder, which throws on a missing or mistyped view. unbind() nulls
 * the fields in the order they were bound, then drops its target so a second call throws.
 */
package com.lanlelia.nvchuang.nv_course;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.lanlelia.nvchuang.common.NvMediaRelativeLayout;
import com.lanlelia.nvchuang.common.tab.SlidingTabLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlelia.yingchuang.R;

/** Fills the @BindView fields of NewNvCourseAudioActivity2 from the finder's source; unbind() clears them. */
public class NvCourseAudioActivity2Unbinder<T extends NewNvCourseAudioActivity2> implements Unbinder {
    /**
     * Non-null between construction and the first unbind(). A null value tells unbind() the
     * bindings were already released.
     */
    protected T target;

    /**
     * Precondition: each id below must resolve in source to a view of the given class, or
     * findRequiredViewAsType throws and names the field from the quoted text. A throw part way
     * leaves earlier fields assigned on the target, with no binder returned to clear them.
     */
    public NvCourseAudioActivity2Unbinder(T target, Finder finder, Object source) {
        this.target = target;
        // Lookups start with leftBtn and the player views rather than the title bar as in
        // NewNvCourseAudioActivityUnbinder. The order only decides which fields are already set
        // when a lookup throws.
        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.nvCourseAudioContainerRl = finder.findRequiredViewAsType(source, R.id.nv_course_audio_container_rl, "field 'nvCourseAudioContainerRl'", RelativeLayout.class);
        target.nvCourseAudioDetailPicIv = finder.findRequiredViewAsType(source, R.id.nv_course_audio_detail_pic_iv, "field 'nvCourseAudioDetailPicIv'", ImageView.class);
        target.nvCourseAudioDetailCurrTimeTv = finder.findRequiredViewAsType(source, R.id.nv_course_audio_detail_curr_time_tv, "field 'nvCourseAudioDetailCurrTimeTv'", TextView.class);
        // The seek bar and progress bar must be SeekBar and ProgressBar instances or subclasses.
        // Changing a widget class in the layout needs the matching class argument here.
        target.nvCourseAudioDetailSeekBar = finder.findRequiredViewAsType(source, R.id.nv_course_audio_detail_seek_bar, "field 'nvCourseAudioDetailSeekBar'", SeekBar.class);
        target.nvCourseAudioDetailTotalTimeTv = finder.findRequiredViewAsType(source, R.id.nv_course_audio_detail_total_time_tv, "field 'nvCourseAudioDetailTotalTimeTv'", TextView.class);
        target.nvCourseAudioDetailControlLl = finder.findRequiredViewAsType(source, R.id.nv_course_audio_detail_control_ll, "field 'nvCourseAudioDetailControlLl'", LinearLayout.class);
        target.nvCourseAudioStartBtn = finder.findRequiredViewAsType(source, R.id.nv_course_audio_start_btn, "field 'nvCourseAudioStartBtn'", Button.class);
        target.nvCourseAudioDetailPlayProgressBar = finder.findRequiredViewAsType(source, R.id.nv_course_audio_detail_play_progress_bar, "field 'nvCourseAudioDetailPlayProgressBar'", ProgressBar.class);
        target.middleTv = finder.findRequiredViewAsType(source, R.id.middle_tv, "field 'middleTv'", TextView.class);
        target.nvMediaDetailBackBtn = finder.findRequiredViewAsType(source, R.id.nv_media_detail_back_btn, "field 'nvMediaDetailBackBtn'", Button.class);
        target.nvMediaToolbarSendCommentEt = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_send_comment_et, "field 'nvMediaToolbarSendCommentEt'", EditText.class);
        target.nvMediaToolbarSendBtn = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_send_btn, "field 'nvMediaToolbarSendBtn'", Button.class);
        target.nvMediaToolbarCommentCountsTv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_comment_counts_tv, "field 'nvMediaToolbarCommentCountsTv'", TextView.class);
        // The comment, praise and collect containers are cast to LinearLayout, so code using these
        // fields gets LinearLayout behaviour and parameters.
        target.nvMediaToolbarCommentRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_comment_rl, "field 'nvMediaToolbarCommentRl'", LinearLayout.class);
        target.nvMediaToolbarPraiseIv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_iv, "field 'nvMediaToolbarPraiseIv'", ImageView.class);
        target.nvMediaToolbarPraiseCountsTv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_counts_tv, "field 'nvMediaToolbarPraiseCountsTv'", TextView.class);
        target.nvMediaToolbarPraiseRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_rl, "field 'nvMediaToolbarPraiseRl'", LinearLayout.class);
        target.nvMediaToolbarCollectIv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collect_iv, "field 'nvMediaToolbarCollectIv'", ImageView.class);
        target.nvMediaToolbarCollectionCountsTv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collection_counts_tv, "field 'nvMediaToolbarCollectionCountsTv'", TextView.class);
        target.nvMediaToolbarCollectRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collect_rl, "field 'nvMediaToolbarCollectRl'", LinearLayout.class);
        target.nvMediaToolbarBtnLl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_btn_ll, "field 'nvMediaToolbarBtnLl'", LinearLayout.class);
        // The first tab button is looked up under nv_course_tab_rb, while the other binders use
        // nv_course_tab_first_rb for this field.
        target.nvCourseTabFirstRb = finder.findRequiredViewAsType(source, R.id.nv_course_tab_rb, "field 'nvCourseTabFirstRb'", RadioButton.class);
        target.nvCourseTabSecondRb = finder.findRequiredViewAsType(source, R.id.nv_course_tab_second_rb, "field 'nvCourseTabSecondRb'", RadioButton.class);
        // The radio group comes from nv_course_tab_rg here, not nv_course_tab_main_rg as in
        // NewNvCourseAudioActivityUnbinder.
        target.nvCourseTabRg = finder.findRequiredViewAsType(source, R.id.nv_course_tab_rg, "field 'nvCourseTabRg'", RadioGroup.class);
        target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.nvCourseSlidingTab = finder.findRequiredViewAsType(source, R.id.nv_course_sliding_tab, "field 'nvCourseSlidingTab'", SlidingTabLayout.class);
        // The view at this id must be an NvMediaRelativeLayout or a subclass for the cast to pass.
        target.nvCourseAudioMainRl = finder.findRequiredViewAsType(source, R.id.nv_course_audio_main_rl, "field 'nvCourseAudioMainRl'", NvMediaRelativeLayout.class);
        target.leftTextBtn = finder.findRequiredViewAsType(source, R.id.left_text_btn, "field 'leftTextBtn'", Button.class);
        target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
        target.rightTextBtn = finder.findRequiredViewAsType(source, R.id.right_text_btn, "field 'rightTextBtn'", Button.class);
        // The title bar and status view use underscore ids here, unlike the camel-case ids
        // NewNvCourseAudioActivityUnbinder looks up. statusViewDisable accepts any View.
        target.statusViewDisable = finder.findRequiredViewAsType(source, R.id.status_view_disable, "field 'statusViewDisable'", View.class);
        target.titleLayoutLl = finder.findRequiredViewAsType(source, R.id.title_layout_ll, "field 'titleLayoutLl'", LinearLayout.class);
        // The loading and failure views use the same underscore ids as the fragment binders.
        target.failTxt = finder.findRequiredViewAsType(source, R.id.fail_txt, "field 'failTxt'", TextView.class);
        target.loadingFailLayout = finder.findRequiredViewAsType(source, R.id.loading_fail_layout, "field 'loadingFailLayout'", LinearLayout.class);
        target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
        target.reloadTxt = finder.findRequiredViewAsType(source, R.id.reload_txt, "field 'reloadTxt'", TextView.class);
    }

    /**
     * Valid only after the constructor, and only once. Nulling the fields means the activity no
     * longer reaches its views through them.
     */
    @Override
    public void unbind() {
        // Read into a local once so the null check and the clearing use the same reference.
        T target = this.target;
        if (target == null) {
            // Example: construct, unbind() once, then call unbind() again. The second call finds
            // target null here and throws IllegalStateException.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared in the order bound. After this the activity's view fields read null, so its code
        // must not use them once unbind() returns.
        target.leftBtn = null;
        target.nvCourseAudioContainerRl = null;
        target.nvCourseAudioDetailPicIv = null;
        target.nvCourseAudioDetailCurrTimeTv = null;
        target.nvCourseAudioDetailSeekBar = null;
        target.nvCourseAudioDetailTotalTimeTv = null;
        target.nvCourseAudioDetailControlLl = null;
        target.nvCourseAudioStartBtn = null;
        target.nvCourseAudioDetailPlayProgressBar = null;
        target.middleTv = null;
        target.nvMediaDetailBackBtn = null;
        target.nvMediaToolbarSendCommentEt = null;
        target.nvMediaToolbarSendBtn = null;
        target.nvMediaToolbarCommentCountsTv = null;
        target.nvMediaToolbarCommentRl = null;
        target.nvMediaToolbarPraiseIv = null;
        target.nvMediaToolbarPraiseCountsTv = null;
        target.nvMediaToolbarPraiseRl = null;
        target.nvMediaToolbarCollectIv = null;
        target.nvMediaToolbarCollectionCountsTv = null;
        target.nvMediaToolbarCollectRl = null;
        target.nvMediaToolbarBtnLl = null;
        target.nvCourseTabFirstRb = null;
        target.nvCourseTabSecondRb = null;
        target.nvCourseTabRg = null;
        target.vp = null;
        target.nvCourseSlidingTab = null;
        target.nvCourseAudioMainRl = null;
        target.leftTextBtn = null;
        target.rightBtn = null;
        target.rightTextBtn = null;
        target.statusViewDisable = null;
        target.titleLayoutLl = null;
        target.failTxt = null;
        target.loadingFailLayout = null;
        target.loadingLayout = null;
        target.reloadTxt = null;
        // Reset last, so the binder is spent and no longer keeps the activity reachable.
        this.target = null;
    }
}
