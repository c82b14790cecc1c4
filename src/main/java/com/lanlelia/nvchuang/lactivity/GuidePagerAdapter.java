/*
 * Supplies the guide pager with one full-size image page for each entry in the activity's
 * guideImages array. Each page is a new ImageView whose background is the drawable at that
 * position.
 */
package com.lanlelia.nvchuang.lactivity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page per guide image.
 */
public class GuidePagerAdapter extends PagerAdapter {

    private final NewGuideActivity activity;

    public GuidePagerAdapter(NewGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The page count follows the array length, so the pager shows nothing when the array is
        // empty.
        return activity.guideImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so the key and the view are
        // compared by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh view is built each time; pages the pager drops are removed in destroyItem and
        // are not reused.
        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundResource(activity.guideImages[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned.
        container.removeView((View) object);
    }
}
