/*
 * Pages a ViewPager through caller-built views and keeps a row of dot views in step through
 * onPageSelected. Callers run init to clear the old pages and choose auto-scrolling, then setData
 * to supply the pages and dots, then startScroll. The next runnable then posts itself again every
 * INTERVAL milliseconds on this view's handler. It keeps doing so until init, startScroll or
 * detaching from the window removes it.
 */
package com.lanlelia.yingchuang.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a ViewPager over the given views with a row of dots (the current one selected) and,
 * when auto-scrolling, a move to the next page every few seconds (wrapping round).
 */
public class AutoSlideView extends FrameLayout {

    private static final long INTERVAL = 3000;

    private final ViewPager pager;
    private final LinearLayout dots;
    private final List<View> views = new ArrayList<>();
    private boolean autoScroll;

    /**
     * Moves on one page and schedules itself again; the modulo wraps the last page to the first,
     * e.g. with 3 pages item 2 goes to (2+1)%3 = 0. With one page or none it only posts itself
     * again, so the loop keeps going until it is removed.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (views.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % views.size(), true);
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoSlideView(Context context) {
        this(context, null);
    }

    public AutoSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /** Clears the banner before new data; autoScroll decides whether startScroll pages on its own. */
    public void init(boolean autoScroll) {
        // The pending advance is removed first, so a loop left from earlier data cannot move the
        // pager while it is being emptied.
        removeCallbacks(next);
        this.autoScroll = autoScroll;
        views.clear();
        dots.removeAllViews();
        pager.setAdapter(null);
    }

    /**
     * Shows the pages with one dot each: dotRes the dot's drawable, dotSize its width and height,
     * dotSpace the gap between dots, bottomMargin the row's distance from the bottom (pixels).
     */
    public void setData(List<View> pages, int dotRes, int dotSize, int dotSpace, int bottomMargin) {
        views.clear();
        views.addAll(pages);
        dots.removeAllViews();
        LayoutParams dotsLp = (LayoutParams) dots.getLayoutParams();
        dotsLp.bottomMargin = bottomMargin;
        dots.setLayoutParams(dotsLp);
        for (int i = 0; i < views.size(); i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(dotRes);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Each dot gets half the gap on both sides, so neighbours end up dotSpace apart, e.g.
            // 10 gives 5 + 5. With an odd value, integer division loses one pixel.
            lp.leftMargin = lp.rightMargin = dotSpace / 2;
            dots.addView(dot, lp);
        }
        // A single page hides the dots, just as the runnable never moves fewer than two pages.
        dots.setVisibility(views.size() > 1 ? VISIBLE : GONE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The adapter hands back the same View objects each time, so a page still attached
                // elsewhere is detached first. addView throws for a child that already has a
                // parent.
                View page = views.get(position);
                if (page.getParent() != null) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        selectDot(0);
    }

    public void startScroll() {
        removeCallbacks(next);
        if (autoScroll) {
            postDelayed(next, INTERVAL);
        }
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            View dot = dots.getChildAt(i);
            dot.setSelected(i == position);
            // Unselected dots are also dimmed to 40% opacity, so a dot drawable without a selected
            // state still marks the current page.
            dot.setAlpha(i == position ? 1f : 0.4f);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the runnable here keeps it from posting itself forever once the view has left
        // the window.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
