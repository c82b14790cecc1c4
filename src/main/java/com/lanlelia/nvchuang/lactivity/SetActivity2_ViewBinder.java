/*
 * Creates a SetActivity2_Unbinder for the target activity so ButterKnife can bind its annotated
 * views.
 */
package com.lanlelia.nvchuang.lactivity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetActivity2_ViewBinder implements ViewBinder<SetActivity2> {
  @Override
  public Unbinder bind(Finder finder, SetActivity2 target, Object source) {
    return new SetActivity2_Unbinder<>(target, finder, source);
  }
}
