/*
 * Wires seven view fields of a ReadVideoCommentActivity when built and drops them in unbind. The
 * constructor runs once, against the object that holds the activity's views. unbind may run only
 * once: it clears target, so a second call throws.
 */
package com.lanlelia.nvchuang.lactivity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.yingchuang.R;

/**
 * Binds ReadVideoCommentActivity's @BindView fields from the source ReadVideoCommentActivity_ViewBinder was given; unbind clears them.
 */
public class ReadVideoCommentActivity_Unbinder<T extends ReadVideoCommentActivity> implements Unbinder {

    /**
     * Holds the activity only between construction and unbind; null afterwards marks the bindings
     * as cleared.
     */
    protected T target;

    /**
     * Each lookup goes by id in source. The quoted text names the field in the exception thrown
     * when a view is missing or of another class, so binding stops at the first bad id.
     */
    public ReadVideoCommentActivity_Unbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.nvMediaToolbarSendBtn = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_send_btn, "field 'nvMediaToolbarSendBtn'", Button.class);
        target.nvMediaToolbarCommentRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_comment_rl, "field 'nvMediaToolbarCommentRl'", LinearLayout.class);
        target.nvCourseCommentsLv = finder.findRequiredViewAsType(source, R.id.nv_course_comments_lv, "field 'nvCourseCommentsLv'", XListView.class);
        target.nvMediaToolbarSendCommentEt = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_send_comment_et, "field 'nvMediaToolbarSendCommentEt'", EditText.class);
        target.failTxt = finder.findRequiredViewAsType(source, R.id.loadingFailText, "field 'failTxt'", TextView.class);
        target.loadingFailLayout = finder.findRequiredViewAsType(source, R.id.failLayout, "field 'loadingFailLayout'", LinearLayout.class);
        target.reloadTxt = finder.findRequiredViewAsType(source, R.id.reload, "field 'reloadTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        // A local copy lets the null check and the clearing use the same reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling every field lets the views be freed while the activity object may still be
        // reachable.
        target.nvMediaToolbarSendBtn = null;
        target.nvMediaToolbarCommentRl = null;
        target.nvCourseCommentsLv = null;
        target.nvMediaToolbarSendCommentEt = null;
        target.failTxt = null;
        target.loadingFailLayout = null;
        target.reloadTxt = null;
        // Cleared last, so a repeated unbind hits the check above and throws.
        this.target = null;
    }
}
