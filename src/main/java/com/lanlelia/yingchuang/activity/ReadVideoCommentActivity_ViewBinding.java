/*
 * Fills the activity's view fields by looking up each layout id in the source view with
 * ButterKnife's Utils.findRequiredViewAsType, which fails when a view is missing or of another
 * type. unbind nulls the same fields and forgets the target.
 */
package com.lanlelia.yingchuang.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class ReadVideoCommentActivity_ViewBinding<T extends ReadVideoCommentActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  public ReadVideoCommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.noComment = Utils.findRequiredViewAsType(source, R.id.id_no_comment, "field 'noComment'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The input and send button come from the media toolbar ids, and the activity's onClick
    // switches on the same send id.
    target.comment_et = Utils.findRequiredViewAsType(source, R.id.nv_media_toolbar_send_comment_et, "field 'comment_et'", EditText.class);
    target.sendComment = Utils.findRequiredViewAsType(source, R.id.nv_media_toolbar_send_btn, "field 'sendComment'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.noComment = null;
    target.title1 = null;
    target.title2 = null;
    target.swipeRefreshLayout = null;
    target.comment_et = null;
    target.sendComment = null;

    this.target = null;
  }
}
