/*
 * Wires a video course screen's views into NvCourseVideoActivity. The constructor finds 18
 * required views in source by id and casts each to its field's type; unbind nulls the same 18
 * fields and forgets the target. The title bar, status view and media toolbar fields match those
 * of the audio course binding, but here the title bar is looked up under the id titleLayoutLl. Use
 * one binding per bind, and unbind it at most once.
 */
package com.lanlelia.nvchuang.nv_course;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlelia.yingchuang.R;

/** Fills the @BindView fields of NvCourseVideoActivity from the finder's source; unbind() clears them. */
public class NvCourseVideoActivity_ViewBinding<T extends NvCourseVideoActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null here makes unbind throw.
     */
    protected T target;

    /**
     * Each findRequiredViewAsType call throws when its id is absent from source or the view is not
     * of the given class, naming the field from the string. Lookups run top to bottom, so a
     * failure leaves the earlier fields set.
     */
    public NvCourseVideoActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Must be a RelativeLayout or a subclass; the list view below must be a ListView.
        target.nvCourseMediaVideoContainerRl = finder.findRequiredViewAsType(source, R.id.nv_course_media_video_container_rl, "field 'nvCourseMediaVideoContainerRl'", RelativeLayout.class);
        target.nvCourseVideoLv = finder.findRequiredViewAsType(source, R.id.nv_course_video_lv, "field 'nvCourseVideoLv'", ListView.class);
        target.titleLayoutLl = finder.findRequiredViewAsType(source, R.id.titleLayoutLl, "field 'titleLayoutLl'", LinearLayout.class);
        // Typed as View, so whatever view carries this id passes.
        target.statusViewDisable = finder.findRequiredViewAsType(source, R.id.status_view_disable, "field 'statusViewDisable'", View.class);
        target.middleTv = finder.findRequiredViewAsType(source, R.id.middle_tv, "field 'middleTv'", TextView.class);
        target.leftBtn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'leftBtn'", Button.class);
        target.leftTextBtn = finder.findRequiredViewAsType(source, R.id.left_text_btn, "field 'leftTextBtn'", Button.class);
        target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", Button.class);
        target.rightTextBtn = finder.findRequiredViewAsType(source, R.id.right_text_btn, "field 'rightTextBtn'", Button.class);
        target.nvMediaToolbarBtnLl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_btn_ll, "field 'nvMediaToolbarBtnLl'", LinearLayout.class);
        target.nvMediaToolbarPraiseRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_rl, "field 'nvMediaToolbarPraiseRl'", LinearLayout.class);
        target.nvMediaToolbarPraiseCountsTv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_praise_counts_tv, "field 'nvMediaToolbarPraiseCountsTv'", TextView.class);
        target.nvMediaToolbarCollectRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collect_rl, "field 'nvMediaToolbarCollectRl'", LinearLayout.class);
        target.nvMediaToolbarCollectionCountsTv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_collection_counts_tv, "field 'nvMediaToolbarCollectionCountsTv'", TextView.class);
        target.nvMediaToolbarCommentRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_comment_rl, "field 'nvMediaToolbarCommentRl'", LinearLayout.class);
        target.nvMediaToolbarCommentCountsTv = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_comment_counts_tv, "field 'nvMediaToolbarCommentCountsTv'", TextView.class);
        target.nvMediaToolbarSendBtn = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_send_btn, "field 'nvMediaToolbarSendBtn'", Button.class);
        // The comment input is cast to EditText, so a plain TextView with this id fails the check.
        target.nvMediaToolbarSendCommentEt = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_send_comment_et, "field 'nvMediaToolbarSendCommentEt'", EditText.class);
    }

    @Override
    public void unbind() {
        // A local copy keeps the null check and the clearing on the same reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this runs, the activity keeps none of the 18 view references set in the
        // constructor.
        target.nvCourseMediaVideoContainerRl = null;
        target.nvCourseVideoLv = null;
        target.titleLayoutLl = null;
        target.statusViewDisable = null;
        target.middleTv = null;
        target.leftBtn = null;
        target.leftTextBtn = null;
        target.rightBtn = null;
        target.rightTextBtn = null;
        target.nvMediaToolbarBtnLl = null;
        target.nvMediaToolbarPraiseRl = null;
        target.nvMediaToolbarPraiseCountsTv = null;
        target.nvMediaToolbarCollectRl = null;
        target.nvMediaToolbarCollectionCountsTv = null;
        target.nvMediaToolbarCommentRl = null;
        target.nvMediaToolbarCommentCountsTv = null;
        target.nvMediaToolbarSendBtn = null;
        target.nvMediaToolbarSendCommentEt = null;
        // Dropping the target last is what makes a repeated unbind throw.
        this.target = null;
    }
}
