/*
 * Butter Knife binder for MinMbaFragment that returns a FragmentUnbinder built from the fragment,
 * finder and source.
 */
package com.lanlelia.nvchuang.yc_minmba;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MinMbaFragment_ViewBinder implements ViewBinder<MinMbaFragment> {
  @Override
  public Unbinder bind(Finder finder, MinMbaFragment target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }
}
