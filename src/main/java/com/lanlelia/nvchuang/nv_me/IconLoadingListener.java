/*
 * Universal Image Loader callback that swaps a failed image for default_icon; start, success and
 * cancel keep the base class's empty handling.
 */
package com.lanlelia.nvchuang.nv_me;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** A failed avatar shows the default icon. */
class IconLoadingListener extends SimpleImageLoadingListener {
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The instanceof check also skips a null view.
        if (view instanceof ImageView) ((ImageView) view).setImageResource(com.lanlelia.yingchuang.R.mipmap.default_icon);
    }
}
