/*
 * ButterKnife view binder for EMBAAliVideoPlayerActivity: bind hands the target, finder and source
 * to a new EMBAAliVideoPlayerActivity_Binder, which it returns as the Unbinder.
 */
package com.lanlelia.nvchuang.lactivity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EMBAAliVideoPlayerActivity_ViewBinder implements ViewBinder<EMBAAliVideoPlayerActivity> {
  @Override public Unbinder bind(Finder finder, final EMBAAliVideoPlayerActivity target, Object source
  ) {
    return new EMBAAliVideoPlayerActivity_Binder<>(target, finder, source);
  }
}
