/*
 * Binds the comment screen's seven views by id to fields of the activity, and clears them on
 * unbind. The constructor must run after the layout exists, because a missing id or a view of
 * another class fails at once with the quoted field name. unbind nulls the same seven fields and
 * then target, so it succeeds once and throws on any later call.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.yingchuang.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds ReadMettingAudioCommentsActivity's views (ButterKnife 8.2 form). */
public class ReadMettingAudioCommentsActivity_ViewBinding<T extends ReadMettingAudioCommentsActivity> implements Unbinder {
    protected T target;

    public ReadMettingAudioCommentsActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // failTxt and loadingFailLayout use camel-case ids, while reloadTxt uses reload_txt, so
        // the layout must keep both spellings.
        target.failTxt = finder.findRequiredViewAsType(source, R.id.failTxt, "field 'failTxt'", TextView.class);
        target.loadingFailLayout = finder.findRequiredViewAsType(source, R.id.loadingFailLayout, "field 'loadingFailLayout'", LinearLayout.class);
        target.reloadTxt = finder.findRequiredViewAsType(source, R.id.reload_txt, "field 'reloadTxt'", TextView.class);
        // The list must be the app's XListView class; a plain ListView under this id would fail
        // the type check.
        target.nvCourseCommentsLv = finder.findRequiredViewAsType(source, R.id.nvCourseCommentsLv, "field 'nvCourseCommentsLv'", XListView.class);
        // SendButtonListener reads this box's text and trims it when sending.
        target.nvMediaToolbarSendCommentEt = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_send_comment_et, "field 'nvMediaToolbarSendCommentEt'", EditText.class);
        target.nvMediaToolbarSendBtn = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_send_btn, "field 'nvMediaToolbarSendBtn'", Button.class);
        target.nvMediaToolbarCommentRl = finder.findRequiredViewAsType(source, R.id.nv_media_toolbar_comment_rl, "field 'nvMediaToolbarCommentRl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.failTxt = null;
        target.loadingFailLayout = null;
        target.reloadTxt = null;
        target.nvCourseCommentsLv = null;
        target.nvMediaToolbarSendCommentEt = null;
        target.nvMediaToolbarSendBtn = null;
        target.nvMediaToolbarCommentRl = null;
        this.target = null;
    }
}
