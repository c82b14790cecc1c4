/*
 * Binds InviteDetailActivity's view fields to views found in a source hierarchy and routes clicks
 * on the close and share views to onViewClicked. unbind clears the fields and removes those
 * listeners, so it must be called only once per binding.
 */
package com.lanlelia.yingchuang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlelia.yingchuang.R;

public class InviteDetailActivity_ViewBinding<T extends InviteDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View idClosePageView;

  private View shareBtnView;

  public InviteDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    View view;
    // findRequiredView throws when the id is absent from source, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.id_close_page, "field 'idClosePage' and method 'onViewClicked'");
    target.idClosePage = Utils.castView(view, R.id.id_close_page, "field 'idClosePage'", RelativeLayout.class);
    idClosePageView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", RelativeLayout.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.share_rl = Utils.findRequiredViewAsType(source, R.id.share_rl, "field 'share_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.ivQrcode = null;
    target.idClosePage = null;
    target.tvName = null;
    target.shareBtn = null;
    target.share_rl = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    idClosePageView.setOnClickListener(null);
    idClosePageView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;

    this.target = null;
  }
}
