/*
 * Butter Knife view binder for MinMbaVideoActivity; bind wraps the target activity, finder and
 * source in a new MinMbaVideoActivityUnbinder.
 */
package com.lanlelia.nvchuang.yc_minmba;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MinMbaVideoActivity_ViewBinder implements ViewBinder<MinMbaVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, MinMbaVideoActivity target, Object source) {
    // A new unbinder is made on each call.
    return new MinMbaVideoActivityUnbinder<>(target, finder, source);
  }
}
