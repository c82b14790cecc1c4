/*
 * ButterKnife entry point for IntegrateMarketRecordActivity: bind wraps the target, finder and
 * source in its _ViewBinding and returns that as the Unbinder.
 */
package com.lanlelia.nvchuang.nv_me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IntegrateMarketRecordActivity_ViewBinder implements ViewBinder<IntegrateMarketRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, IntegrateMarketRecordActivity target, Object source) {
    return new IntegrateMarketRecordActivity_ViewBinding<>(target, finder, source);
  }
}
