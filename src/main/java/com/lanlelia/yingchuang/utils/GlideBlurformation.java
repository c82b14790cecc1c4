/*
 * Glide bitmap transformation that blurs each image through BlurBitmapUtil. Glide uses
 * updateDiskCacheKey, equals and hashCode to recognise the transformation, so all three rely on
 * the constant ID and treat any two instances as the same.
 */
package com.lanlelia.yingchuang.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** A Glide transformation that blurs the image (RenderScript, through BlurBitmapUtil). */
public class GlideBlurformation extends BitmapTransformation {

    private static final String ID = "com.lanlelia.yingchuang.utils.GlideBlurformation";
    private final Context context;

    public GlideBlurformation(Context context) {
        // Keeps the application context so the transformation does not hold an Activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Blurring a quarter-size copy gives a stronger blur for the same radius (25 is the maximum).
        int w = Math.max(1, toTransform.getWidth() / 4);
        int h = Math.max(1, toTransform.getHeight() / 4);
        return BlurBitmapUtil.instance().blurBitmap(context, toTransform, 25, w, h);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key does not include the radius or scale, so changing them leaves older cached
        // results under the same key.
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
