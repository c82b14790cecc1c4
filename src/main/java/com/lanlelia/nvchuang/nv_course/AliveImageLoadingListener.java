/*
 * An image-loader callback for a picture view that puts in the default icon only when loading
 * fails. Start, completion and cancellation all leave the view untouched, so it keeps whatever it
 * showed before.
 */
package com.lanlelia.nvchuang.nv_course;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lanlelia.yingchuang.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/** The teacher's picture: the default icon stays when it cannot be loaded. */
class AliveImageLoadingListener implements ImageLoadingListener {
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The instanceof test also skips a null view, since null is never an instance, and it
        // leaves any target that is not an ImageView unchanged.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(R.mipmap.default_icon);
        }
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
