/*
 * When an avatar load fails, puts the default icon into the target view if it is an ImageView;
 * other views and successful loads are left as the loader leaves them.
 */
package com.lanlelia.nvchuang.recent;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** A failed avatar shows the default icon. */
class AvatarLoadingListener extends SimpleImageLoadingListener {
    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        if (view instanceof ImageView) ((ImageView) view).setImageResource(com.lanlelia.yingchuang.R.mipmap.default_icon);
    }
}
