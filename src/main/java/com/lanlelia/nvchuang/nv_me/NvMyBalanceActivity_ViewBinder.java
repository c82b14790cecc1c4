/*
 * Implements ButterKnife's ViewBinder for NvMyBalanceActivity by returning a new
 * NvMyBalanceActivityUnbinder built from the target, finder and source.
 */
package com.lanlelia.nvchuang.nv_me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NvMyBalanceActivity_ViewBinder implements ViewBinder<NvMyBalanceActivity> {
  @Override
  public Unbinder bind(Finder finder, final NvMyBalanceActivity target, Object source) {
    return new NvMyBalanceActivityUnbinder<>(target, finder, source);
  }
}
