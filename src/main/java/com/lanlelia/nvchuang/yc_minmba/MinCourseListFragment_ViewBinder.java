/*
 * Butter Knife binder factory for MinCourseListFragment: bind passes target, finder and source to
 * a new MinCourseListFragment_ViewBinding and returns it as the Unbinder.
 */
package com.lanlelia.nvchuang.yc_minmba;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MinCourseListFragment_ViewBinder implements ViewBinder<MinCourseListFragment> {
	@Override
	public Unbinder bind(Finder finder, MinCourseListFragment target, Object source) {
		return new MinCourseListFragment_ViewBinding<>(target, finder, source);
	}
}
