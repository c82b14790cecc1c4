/*
 * Shows a fixed list of ready-made views as pages, adding each one on demand and removing it when
 * the pager drops it.
 */
package com.lanlelia.nvchuang.main;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Pages are the given views (the guide's pages; the chat's emoji pages as EmojiPagerAdapter). */
public class GuidePagerAdapter extends PagerAdapter {
    private final List<View> pages;

    public GuidePagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key that instantiateItem returns, so identity is the right
        // test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so destroyItem must remove it before the pager adds it
        // again.
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
