/*
 * ButterKnife binding for the dynamic detail screen: the constructor looks up each bound view in
 * the source by id, checks its class and stores it in the activity's field. unbind nulls the same
 * fields and then the target, so the screen no longer holds its views. unbind may be called once;
 * a second call throws.
 */
package com.lanlelia.nvchuang.nv_dynamic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlelia.nvchuang.common.CustomWebview;
import com.lanlelia.nvchuang.common.NvMediaRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlelia.yingchuang.R;

/** Fills the @BindView fields of NvDynamicDetailActivity from the finder's source; unbind() clears them. */
public class ActivityUnbinder<T extends NvDynamicDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses its null state to reject a second
     * call.
     */
    protected T target;

    public ActivityUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup throws if the id is missing from the source or the view is not of the given
        // class, so a layout change surfaces here.
        target.statusViewDisable = finder.findRequiredViewAsType(source, R.id.status_view_disable, "field 'statusViewDisable'", View.class);
        // The title bar: left and right icon and text buttons around the middle title text.
        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.leftTextBtn = finder.findRequiredViewAsType(source, R.id.left_text_btn, "field 'leftTextBtn'", Button.class);
        target.middleTv = finder.findRequiredViewAsType(source, R.id.middle_tv, "field 'middleTv'", TextView.class);
        target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
        target.rightTextBtn = finder.findRequiredViewAsType(source, R.id.right_text_btn, "field 'rightTextBtn'", Button.class);
        target.titleLayoutLl = finder.findRequiredViewAsType(source, R.id.title_layout_ll, "field 'titleLayoutLl'", LinearLayout.class);
        // CustomWebview and NvMediaRelativeLayout are checked here too, so the layout must use
        // those classes for these ids.
        target.nvDynamicDetailWeb = finder.findRequiredViewAsType(source, R.id.nv_dynamic_detail_web, "field 'nvDynamicDetailWeb'", CustomWebview.class);
        target.nvCourseAudioMainRl = finder.findRequiredViewAsType(source, R.id.nv_course_audio_main_rl, "field 'nvCourseAudioMainRl'", NvMediaRelativeLayout.class);
        // The media toolbar: comment, praise and collect counters with their icons and click
        // areas.
        target.nvMediaToolbarCommentCountsTv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_comment_counts_tv, "field 'nvMediaToolbarCommentCountsTv'", TextView.class);
        target.nvMediaToolbarCommentRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_comment_rl, "field 'nvMediaToolbarCommentRl'", LinearLayout.class);
        target.nvMediaToolbarPraiseIv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_iv, "field 'nvMediaToolbarPraiseIv'", ImageView.class);
        target.nvMediaToolbarPraiseCountsTv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_counts_tv, "field 'nvMediaToolbarPraiseCountsTv'", TextView.class);
        target.nvMediaToolbarPraiseRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_rl, "field 'nvMediaToolbarPraiseRl'", LinearLayout.class);
        target.nvMediaToolbarCollectIv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collect_iv, "field 'nvMediaToolbarCollectIv'", ImageView.class);
        target.nvMediaToolbarCollectionCountsTv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collection_counts_tv, "field 'nvMediaToolbarCollectionCountsTv'", TextView.class);
        target.nvMediaToolbarCollectRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collect_rl, "field 'nvMediaToolbarCollectRl'", LinearLayout.class);
        // The loading and load-failure layouts, with the reload and failure texts.
        target.loadingLayout = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LinearLayout.class);
        target.reloadTxt = finder.findRequiredViewAsType(source, R.id.reload_txt, "field 'reloadTxt'", TextView.class);
        target.failTxt = finder.findRequiredViewAsType(source, R.id.fail_txt, "field 'failTxt'", TextView.class);
        target.loadingFailLayout = finder.findRequiredViewAsType(source, R.id.loading_fail_layout, "field 'loadingFailLayout'", LinearLayout.class);
        // The toolbar row and the send button are the pair ActivityHandler switches when the
        // keyboard opens or closes.
        target.nvMediaToolbarBtnLl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_btn_ll, "field 'nvMediaToolbarBtnLl'", LinearLayout.class);
        target.nvMediaToolbarSendBtn = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_send_btn, "field 'nvMediaToolbarSendBtn'", Button.class);
        // Last lookup; all fields must be bound before any handler message arrives, since
        // ActivityHandler reads nvMediaToolbarBtnLl and nvMediaToolbarSendBtn without null checks.
        target.nvMediaToolbarSendCommentEt = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_send_comment_et, "field 'nvMediaToolbarSendCommentEt'", EditText.class);
    }

    @Override
    public void unbind() {
        // A local copy, so the null check and the clears use one reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Every field set in the constructor is nulled here, so a field added to one list must be
        // added to the other.
        target.statusViewDisable = null;
        target.leftBtn = null;
        target.leftTextBtn = null;
        target.middleTv = null;
        target.rightBtn = null;
        target.rightTextBtn = null;
        target.titleLayoutLl = null;
        target.nvDynamicDetailWeb = null;
        target.nvCourseAudioMainRl = null;
        target.nvMediaToolbarCommentCountsTv = null;
        target.nvMediaToolbarCommentRl = null;
        target.nvMediaToolbarPraiseIv = null;
        target.nvMediaToolbarPraiseCountsTv = null;
        target.nvMediaToolbarPraiseRl = null;
        target.nvMediaToolbarCollectIv = null;
        target.nvMediaToolbarCollectionCountsTv = null;
        target.nvMediaToolbarCollectRl = null;
        // After unbind, code touching loadingLayout or any other of these views would meet null.
        target.loadingLayout = null;
        target.reloadTxt = null;
        target.failTxt = null;
        target.loadingFailLayout = null;
        target.nvMediaToolbarBtnLl = null;
        target.nvMediaToolbarSendBtn = null;
        target.nvMediaToolbarSendCommentEt = null;
        // Cleared last; after this, any further unbind call throws.
        this.target = null;
    }
}
