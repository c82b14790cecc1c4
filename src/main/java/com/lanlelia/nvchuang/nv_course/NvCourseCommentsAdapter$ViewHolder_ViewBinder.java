/*
 * Butter Knife view binder for the comment adapter's ViewHolder; bind returns a new
 * CommentViewHolderUnbinder built from the holder, finder and source.
 */
package com.lanlelia.nvchuang.nv_course;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NvCourseCommentsAdapter$ViewHolder_ViewBinder implements ViewBinder<NvCourseCommentsAdapter.ViewHolder> {
    @Override
    public Unbinder bind(final Finder finder, final NvCourseCommentsAdapter.ViewHolder target, Object source) {
        return new CommentViewHolderUnbinder<>(target, finder, source);
    }
}
