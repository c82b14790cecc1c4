/*
 * ButterKnife view binder for AliVideoPlayerActivity: bind passes the target, finder and source to
 * a new AliVideoPlayerActivity_Binder and returns it as the Unbinder.
 */
package com.lanlelia.nvchuang.lactivity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AliVideoPlayerActivity_ViewBinder implements ViewBinder<AliVideoPlayerActivity> {
  @Override public Unbinder bind(Finder finder, final AliVideoPlayerActivity target, Object source
  ) {
    return new AliVideoPlayerActivity_Binder<>(target, finder, source);
  }
}
