// Stand-in for com.image.loader (not served): a small front for Glide 4;
// with(context).load(url or resource)[.asGif()].into(view).
package com.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class ImageLoader {

    private final Context context;
    private String url;
    private Integer resourceId;
    private boolean gif;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader load(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public ImageLoader asGif() {
        gif = true;
        return this;
    }

    public void into(ImageView view) {
        RequestManager manager = Glide.with(context);
        RequestBuilder<?> builder = gif ? manager.asGif() : manager.asDrawable();
        (resourceId != null ? builder.load(resourceId) : builder.load(url)).into(view);
    }
}
