/*
 * Binds the comment panel's four views (the outer layout, the back and send buttons and the text
 * field) into the activity's fields, and clears them again on unbind(). SendCommentHandler reads
 * the outer layout and the text field, so its messages must run after this constructor and before
 * unbind().
 */
package com.lanlelia.nvchuang.nv_dynamic;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlelia.yingchuang.R;

/** Fills the @BindView fields of NvDynamicSendCommentActivity from the finder's source; unbind() clears them. */
public class NvDynamicSendCommentActivity_ViewBinding<T extends NvDynamicSendCommentActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if its id is absent or its view is of another class, so the source must
     * hold all four views.
     */
    public NvDynamicSendCommentActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.nvDynamicSendCommentMainRl = finder.findRequiredViewAsType(source, R.id.nv_dynamic_send_comment_main_rl, "field 'nvDynamicSendCommentMainRl'", RelativeLayout.class);
        target.nvBottomToolbarBackBtn = finder.findRequiredViewAsType(source, R.id.nv_bottom_toolbar_back_btn, "field 'nvBottomToolbarBackBtn'", Button.class);
        target.nvBottomToolbarSendCommentBtn = finder.findRequiredViewAsType(source, R.id.nv_bottom_toolbar_send_comment_btn, "field 'nvBottomToolbarSendCommentBtn'", Button.class);
        target.nvDynamicSendCommentEt = finder.findRequiredViewAsType(source, R.id.nv_dynamic_send_comment_et, "field 'nvDynamicSendCommentEt'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind() works once; a second call throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.nvDynamicSendCommentMainRl = null;
        target.nvBottomToolbarBackBtn = null;
        target.nvBottomToolbarSendCommentBtn = null;
        target.nvDynamicSendCommentEt = null;
        // With target dropped, this binder can no longer touch the activity.
        this.target = null;
    }
}
