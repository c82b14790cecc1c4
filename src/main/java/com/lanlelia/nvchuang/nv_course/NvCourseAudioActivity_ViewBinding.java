/*
 * Wires an audio course screen's views into NvCourseAudioActivity by id, for use until unbind is
 * called. The constructor looks up each of the 18 required views in source and casts it to the
 * field's declared type. unbind sets those same 18 fields back to null and drops its own reference
 * to the target. One instance serves one bind-unbind cycle: after unbind it cannot be reused, and
 * a second unbind throws.
 */
package com.lanlelia.nvchuang.nv_course;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.lanlelia.nvchuang.common.NvMediaRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlelia.yingchuang.R;

/** Fills the @BindView fields of NvCourseAudioActivity from the finder's source; unbind() clears them. */
public class NvCourseAudioActivity_ViewBinding<T extends NvCourseAudioActivity> implements Unbinder {
    /**
     * The activity whose fields are filled; it is null once unbind has run, which is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * source is what the finder searches for the ids. The string passed with each id names the
     * field in the error ButterKnife raises when a required view is missing or has another type.
     */
    public NvCourseAudioActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Lookups run in this order, so if one fails, the fields above it are already set and the
        // ones below it stay unset.
        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.middleTv = finder.findRequiredViewAsType(source, R.id.middle_tv, "field 'middleTv'", TextView.class);
        target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
        target.rightTextBtn = finder.findRequiredViewAsType(source, R.id.right_text_btn, "field 'rightTextBtn'", Button.class);
        target.leftTextBtn = finder.findRequiredViewAsType(source, R.id.left_text_btn, "field 'leftTextBtn'", Button.class);
        target.titleLayoutLl = finder.findRequiredViewAsType(source, R.id.title_layout_ll, "field 'titleLayoutLl'", LinearLayout.class);
        // Cast to plain View, so any view type with this id is accepted.
        target.statusViewDisable = finder.findRequiredViewAsType(source, R.id.status_view_disable, "field 'statusViewDisable'", View.class);
        // The view with this id must be an NvMediaRelativeLayout or a subclass, or the cast check
        // fails.
        target.nvCourseAudioMainRl = finder.findRequiredViewAsType(source, R.id.nv_course_audio_main_rl, "field 'nvCourseAudioMainRl'", NvMediaRelativeLayout.class);
        target.nvCourseAudioLv = finder.findRequiredViewAsType(source, R.id.nv_course_audio_lv, "field 'nvCourseAudioLv'", ListView.class);
        target.nvMediaToolbarCollectRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collect_rl, "field 'nvMediaToolbarCollectRl'", LinearLayout.class);
        target.nvMediaToolbarCommentRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_comment_rl, "field 'nvMediaToolbarCommentRl'", LinearLayout.class);
        target.nvMediaToolbarPraiseRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_rl, "field 'nvMediaToolbarPraiseRl'", LinearLayout.class);
        target.nvMediaToolbarBtnLl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_btn_ll, "field 'nvMediaToolbarBtnLl'", LinearLayout.class);
        target.nvMediaToolbarPraiseCountsTv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_counts_tv, "field 'nvMediaToolbarPraiseCountsTv'", TextView.class);
        target.nvMediaToolbarCollectionCountsTv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collection_counts_tv, "field 'nvMediaToolbarCollectionCountsTv'", TextView.class);
        target.nvMediaToolbarCommentCountsTv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_comment_counts_tv, "field 'nvMediaToolbarCommentCountsTv'", TextView.class);
        target.nvMediaToolbarSendCommentEt = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_send_comment_et, "field 'nvMediaToolbarSendCommentEt'", EditText.class);
        target.nvMediaToolbarSendBtn = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_send_btn, "field 'nvMediaToolbarSendBtn'", Button.class);
    }

    @Override
    public void unbind() {
        // Reads the field into a local so the check and the clearing below work on one value.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.leftBtn = null;
        target.middleTv = null;
        target.rightBtn = null;
        target.rightTextBtn = null;
        target.leftTextBtn = null;
        target.titleLayoutLl = null;
        target.statusViewDisable = null;
        target.nvCourseAudioMainRl = null;
        target.nvCourseAudioLv = null;
        target.nvMediaToolbarCollectRl = null;
        target.nvMediaToolbarCommentRl = null;
        target.nvMediaToolbarPraiseRl = null;
        target.nvMediaToolbarBtnLl = null;
        target.nvMediaToolbarPraiseCountsTv = null;
        target.nvMediaToolbarCollectionCountsTv = null;
        target.nvMediaToolbarCommentCountsTv = null;
        target.nvMediaToolbarSendCommentEt = null;
        target.nvMediaToolbarSendBtn = null;
        // Cleared last, so a later unbind reaches the exception above instead of nulling the
        // fields again.
        this.target = null;
    }
}
