/*
 * ButterKnife view binder for NewCollectionActivity; bind passes the target, finder and source to
 * NewCollectionActivityUnbinder and returns it as the Unbinder.
 */
package com.lanlelia.nvchuang.lutil;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewCollectionActivity_ViewBinder implements ViewBinder<NewCollectionActivity> {

    @Override
    public Unbinder bind(Finder finder, NewCollectionActivity target, Object source) {
        return new NewCollectionActivityUnbinder<>(target, finder, source);
    }


}
