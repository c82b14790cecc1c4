/*
 * ButterKnife view binder for NewEMBAAudioActivity: bind wraps the target, finder and source in a
 * new NewEMBAAudioActivity_Binder and returns it as the Unbinder.
 */
package com.lanlelia.nvchuang.lactivity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewEMBAAudioActivity_ViewBinder implements ViewBinder<NewEMBAAudioActivity> {
  @Override public Unbinder bind(Finder finder, final NewEMBAAudioActivity target, Object source
  ) {
    return new NewEMBAAudioActivity_Binder<>(target, finder, source);
  }
}
