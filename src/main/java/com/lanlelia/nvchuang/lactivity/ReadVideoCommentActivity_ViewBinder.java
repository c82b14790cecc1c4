/*
 * Creates a ReadVideoCommentActivity_Unbinder for the target activity so ButterKnife can bind its
 * annotated views.
 */
package com.lanlelia.nvchuang.lactivity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReadVideoCommentActivity_ViewBinder implements ViewBinder<ReadVideoCommentActivity> {
  @Override
  public Unbinder bind(Finder finder, ReadVideoCommentActivity target, Object source) {
    return new ReadVideoCommentActivity_Unbinder<>(target, finder, source);
  }
}
