/*
 * Reacts only to message 10, after the fragment has been given its banner lists. It replaces the
 * header's content with a single image of the first URL loaded through ImageLoader, links that
 * image to the first click URL, and then sets the class-wide bannerLoaded flag.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.lanlelia.nvchuang.nv_find.activity.ArticleShareContentActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/** 10: the banner list arrived; the first banner is shown in the header and opens its link. */
class CourseStoreHandler extends Handler {
    private final NvCourseStoreFragment fragment;

    CourseStoreHandler(NvCourseStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other code, an unbound header, or a missing or empty URL list leaves the header
        // unchanged and the flag unset.
        if (msg.what != 10 || fragment.headerBanner == null || fragment.imageUrls == null || fragment.imageUrls.isEmpty()) {
            return;
        }
        ImageView image = new ImageView(fragment.headerBanner.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Removing the old children first means a repeated message leaves one image in the header,
        // not a stack of them.
        fragment.headerBanner.removeAllViews();
        fragment.headerBanner.addView(image, new android.widget.RelativeLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().displayImage(String.valueOf(fragment.imageUrls.get(0)), image, fragment.imageOptions);
        // When there are no click URLs the link is empty, and the image then ignores taps.
        final String link = fragment.clickUrls != null && !fragment.clickUrls.isEmpty() ? String.valueOf(fragment.clickUrls.get(0)) : "";
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"".equals(link)) {
                    Intent intent = new Intent(v.getContext(), ArticleShareContentActivity.class);
                    intent.putExtra("url", link);
                    v.getContext().startActivity(intent);
                }
            }
        });
        // The flag is static, so it is shared by every NvCourseStoreFragment.
        NvCourseStoreFragment.bannerLoaded = true;
    }
}
