/*
 * Gives ButterKnife the binder for NvDynamicSendCommentActivity. bind passes the target, finder
 * and source to a new NvDynamicSendCommentActivity_ViewBinding and returns that object as the
 * Unbinder.
 */
package com.lanlelia.nvchuang.nv_dynamic;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NvDynamicSendCommentActivity_ViewBinder implements ViewBinder<NvDynamicSendCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, NvDynamicSendCommentActivity target, Object source) {
    return new NvDynamicSendCommentActivity_ViewBinding<>(target, finder, source);
  }
}
