/*
 * Implements ButterKnife's ViewBinder for the buy-record adapter's ViewHolder by returning a new
 * NvMyBuyRecordAdapterViewHolderUnbinder built from the target, finder and source.
 */
package com.lanlelia.nvchuang.nv_me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NvMyBuyRecordAdapter$ViewHolder_ViewBinder implements ViewBinder<NvMyBuyRecordAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final NvMyBuyRecordAdapter.ViewHolder target, Object source) {
    return new NvMyBuyRecordAdapterViewHolderUnbinder<>(target, finder, source);
  }
}
