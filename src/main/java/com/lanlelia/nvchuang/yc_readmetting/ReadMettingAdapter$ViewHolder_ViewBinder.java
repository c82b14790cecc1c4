package com.lanlelia.nvchuang.yc_readmetting;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.e;

public final class ReadMettingAdapter$ViewHolder_ViewBinder implements e<ReadMettingAdapter.ViewHolder> {
  @Override
  public Unbinder a(a_2 finder, ReadMettingAdapter.ViewHolder target, Object source) {
    return new ReadMettingAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
