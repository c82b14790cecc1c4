/*
 * Binds ReadMettingAdapter.ViewHolder by returning a new ReadMettingAdapter$ViewHolder_ViewBinding
 * built from the target, finder and source as the Unbinder.
 */
package com.lanlelia.nvchuang.yc_readmetting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReadMettingAdapter$ViewHolder_ViewBinder implements ViewBinder<ReadMettingAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ReadMettingAdapter.ViewHolder target, Object source) {
    return new ReadMettingAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
