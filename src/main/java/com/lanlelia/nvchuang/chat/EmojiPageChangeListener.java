/*
 * Page listener for the emoji pager. It bounces the pager off the first and last pages and
 * otherwise stores the shown page in the activity's pageIndex.
 */
package com.lanlelia.nvchuang.chat;

import android.support.v4.view.ViewPager;

/** Keeps the pager off the blank first and last pages and remembers the page shown. */
class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {
    private final OldChatNewActivity2 activity;

    EmojiPageChangeListener(OldChatNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int last = activity.emojiPages.size() - 1;
        // E.g. 5 pages (last 4): selecting 0 moves to 1, selecting 4 moves to 3, and that move
        // fires onPageSelected again, which records it. With 2 or fewer pages, nothing is
        // redirected.
        if (position == 0 && last > 1) {
            activity.emojiPager.setCurrentItem(1);
        } else if (position == last && last > 1) {
            activity.emojiPager.setCurrentItem(last - 1);
        } else {
            activity.pageIndex = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
