package com.lanlelia.nvchuang.yc_minmba;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e;

/**
 * Binds the fragment's fields; the unbinder keeps the target, finder and source.
 */
public final class MinMbaFragment_ViewBinder implements e<MinMbaFragment> {
  @Override
  public Unbinder a(a_2 finder, MinMbaFragment target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }
}
