/*
 * A horizontally scrollable row of title tabs tied to a ViewPager. Either setViewPager reads
 * titles from the pager's existing adapter, or it installs a fragment adapter with given titles.
 * It then calls build, which replaces the tab views, wires each tab's tap to the pager's current
 * item and registers the page listener. The listener and build both call mark, which colours the
 * current page's title and greys the rest.
 */
package com.lanlelia.nvchuang.common.tab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row of titles over a ViewPager: tapping a title shows its page, and the page shown marks its
 * title. Titles come from the adapter's getPageTitle, or are given with the fragments.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;
    private ViewPager viewPager;
    /**
     * Marks the title of each newly selected page, keeping the row in step with swipes as well as
     * taps.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mark(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the row to the scroll view's width when the titles are narrower,
        // so the weighted tabs can share that width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp) {
        viewPager = vp;
        PagerAdapter adapter = vp.getAdapter();
        ArrayList<String> titles = new ArrayList<>();
        // A pager with no adapter yields no titles and so an empty row; a null page title becomes
        // an empty string.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            titles.add(title == null ? "" : title.toString());
        }
        build(titles.toArray(new String[0]));
    }

    /** Gives the pager an adapter over fragments, titled by titles. */
    public void setViewPager(ViewPager vp, final String[] titles, FragmentActivity activity,
                             final ArrayList<Fragment> fragments) {
        viewPager = vp;
        // The adapter reads the given list and array by position, so titles needs at least as many
        // entries as fragments.
        vp.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        build(titles);
    }

    private void build(String[] titles) {
        tabs.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            // Horizontal padding of 12 dp converted to pixels, for example 36 px at density 3.0.
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 shares the row's width equally among the tabs.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Removing before adding keeps pageListener registered only once when build runs again on
        // the same pager.
        viewPager.removeOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(pageListener);
        // Marks the current page at once, because onPageSelected fires only on later page changes.
        mark(viewPager.getCurrentItem());
    }

    /**
     * The selected title turns red and the others grey; a position outside the row leaves every
     * title grey.
     */
    private void mark(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == position ? 0xFFE5344F : 0xFF666666);
        }
    }
}
