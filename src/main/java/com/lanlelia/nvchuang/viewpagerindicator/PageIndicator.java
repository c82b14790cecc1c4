package com.lanlelia.nvchuang.viewpagerindicator;

import android.support.v4.view.ViewPager;

/** An indicator of a ViewPager's pages. */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);

    void setCurrentItem(int item);
}
