/*
 * Creates the ReadCoursetypeActivity_ViewBinding for the given activity, finder and source, the
 * binding object that fills the @BindView field nvCourseStoreLv.
 */
package com.lanlelia.nvchuang.yc_readmetting.coursetype;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReadCoursetypeActivity_ViewBinder implements ViewBinder<ReadCoursetypeActivity> {
  @Override
  public Unbinder bind(Finder finder, final ReadCoursetypeActivity target, Object source) {
    return new ReadCoursetypeActivity_ViewBinding<>(target, finder, source);
  }
}
