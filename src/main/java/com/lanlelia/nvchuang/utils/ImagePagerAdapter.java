/*
 * Builds a fresh PhotoView for each page the pager asks for and starts the screen's loader on it.
 * The view itself is returned as the page key, which isViewFromObject compares by identity and
 * destroyItem removes from the container.
 */
package com.lanlelia.nvchuang.utils;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lanlelia.nvchuang.photoview.PhotoView;

import java.util.List;

/** The picture pager's pages: one zoomable picture per address, loaded by the screen's image loader. */
public class ImagePagerAdapter extends PagerAdapter {
    private final ImagePagerActivity activity;
    private final List<String> urls;

    public ImagePagerAdapter(ImagePagerActivity activity, List<String> urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of an exception.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(activity);
        // The picture loads later through the screen's shared loader; the page is added and shown
        // before it arrives.
        activity.imageLoader.displayImage(urls.get(position), photoView, activity.displayOptions);
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
