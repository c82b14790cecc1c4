/*
 * ButterKnife entry point for NvMeMyCollectionAdapter.ViewHolder: bind wraps the holder, finder
 * and source in its _ViewBinding and returns that as the Unbinder.
 */
package com.lanlelia.nvchuang.nv_me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NvMeMyCollectionAdapter$ViewHolder_ViewBinder implements ViewBinder<NvMeMyCollectionAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, NvMeMyCollectionAdapter.ViewHolder target, Object source) {
    return new NvMeMyCollectionAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
