/*
 * The constructor looks up seven views of NvCourseCommentsFragment by id and type and stores them
 * in its fields: the comment list, the comment bar with its send button and input, and the fail
 * layout with its two texts. unbind() sets the same seven fields to null. A missing or mistyped
 * view fails at construction, and unbind throws if it is called twice.
 */
package com.lanlelia.nvchuang.nv_course;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlelia.nvchuang.common.XListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlelia.yingchuang.R;

/** Fills the @BindView fields of NvCourseCommentsFragment from the finder's source; unbind() clears them. */
public class CommentsFragmentUnbinder<T extends NvCourseCommentsFragment> implements Unbinder {
    /**
     * Kept so that unbind clears the same fragment; null once the bindings are cleared.
     */
    protected T target;

    /**
     * Each required lookup reads one id from source and casts the view to the given class, and the
     * quoted name appears only in the error raised when the lookup fails.
     */
    public CommentsFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        target.nvCourseCommentsLv = finder.findRequiredViewAsType(source, R.id.nv_course_comments_lv, "field 'nvCourseCommentsLv'", XListView.class);
        target.nvMediaToolbarCommentRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_comment_rl, "field 'nvMediaToolbarCommentRl'", LinearLayout.class);
        target.nvMediaToolbarSendBtn = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_send_btn, "field 'nvMediaToolbarSendBtn'", Button.class);
        target.nvMediaToolbarSendCommentEt = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_send_comment_et, "field 'nvMediaToolbarSendCommentEt'", EditText.class);
        target.loadingFailLayout = finder.findRequiredViewAsType(source, R.id.loading_fail_layout, "field 'loadingFailLayout'", LinearLayout.class);
        target.failTxt = finder.findRequiredViewAsType(source, R.id.fail_txt, "field 'failTxt'", TextView.class);
        target.reloadTxt = finder.findRequiredViewAsType(source, R.id.reload_txt, "field 'reloadTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind reaches this point with target already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.nvCourseCommentsLv = null;
        target.nvMediaToolbarCommentRl = null;
        target.nvMediaToolbarSendBtn = null;
        target.nvMediaToolbarSendCommentEt = null;
        target.loadingFailLayout = null;
        target.failTxt = null;
        target.reloadTxt = null;
        // Clearing the reference makes any later unbind throw at the check above.
        this.target = null;
    }
}
