/*
 * Returns a new HuodongApplyActivity_Unbinder built from the target, finder and source each time
 * ButterKnife binds this activity.
 */
package com.lanlelia.nvchuang.nv_me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HuodongApplyActivity_ViewBinder implements ViewBinder<HuodongApplyActivity> {
  @Override
  public Unbinder bind(Finder finder, HuodongApplyActivity target, Object source) {
    return new HuodongApplyActivity_Unbinder<>(target, finder, source);
  }
}
