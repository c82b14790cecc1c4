package com.lanlelia.nvchuang.yc_minmba;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e;

/**
 * Binds ViewHolder fields; the unbinder keeps the target, finder and source.
 */
public final class MinMbaCourseAdapter$ViewHolder_ViewBinder implements e<MinMbaCourseAdapter.ViewHolder> {
  @Override
  public Unbinder a(a_2 finder, MinMbaCourseAdapter.ViewHolder target, Object source) {
    return new ViewHolderUnbinder<>(target, finder, source);
  }
}
