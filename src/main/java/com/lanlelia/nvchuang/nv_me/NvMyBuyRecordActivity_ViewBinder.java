/*
 * Implements ButterKnife's ViewBinder for NvMyBuyRecordActivity by returning a new
 * NvMyBuyRecordActivityUnbinder built from the target, finder and source.
 */
package com.lanlelia.nvchuang.nv_me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NvMyBuyRecordActivity_ViewBinder implements ViewBinder<NvMyBuyRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, final NvMyBuyRecordActivity target, Object source) {
    return new NvMyBuyRecordActivityUnbinder<>(target, finder, source);
  }
}
