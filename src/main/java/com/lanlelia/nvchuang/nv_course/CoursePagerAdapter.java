/*
 * Keeps the title list for getPageTitle and passes the fragments and titles to the base adapter.
 * Each screen-specific constructor reads that screen's fragments and tabTitles lists, and the
 * lists must be in matching order.
 */
package com.lanlelia.nvchuang.nv_course;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/** Pages a course screen's fragments, titled by its tab titles (same order). */
class CoursePagerAdapter extends com.lanlelia.nvchuang.adapter.CoursePagerAdapter {
    private final List<String> titles;

    protected CoursePagerAdapter(List<Fragment> fragments, List<String> titles, FragmentManager fm) {
        super(fm, fragments, titles);
        this.titles = titles;
    }

    CoursePagerAdapter(NewNvCourseAudioActivity2 activity, FragmentManager fm) {
        this(activity.fragments, activity.tabTitles, fm);
    }

    CoursePagerAdapter(NewNvCourseTxtActivity activity, FragmentManager fm) {
        this(activity.fragments, activity.tabTitles, fm);
    }

    CoursePagerAdapter(NewNvCourseVideoActivity activity, FragmentManager fm) {
        this(activity.fragments, activity.tabTitles, fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list or a position past its end gives null, so three fragments with two
        // titles leave page 2 untitled.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
