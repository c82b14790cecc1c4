/*
 * Looks up the current page's address, then that address's file in the image loader's disk cache.
 * If the file is there, it is copied into the save folder under a name the screen creates. If not,
 * a toast says the picture has not finished loading.
 */
package com.lanlelia.nvchuang.utils;

import android.view.View;
import android.widget.Toast;

import com.lanlelia.nvchuang.community.used.Constants;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/** The picture pager's save button: copies the shown picture from the image cache to the album folder. */
public class SaveClickListener implements View.OnClickListener {
    private final ImagePagerActivity activity;

    public SaveClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = activity.imageUrls.get(activity.pager.getCurrentItem());
        File cached = ImageLoader.getInstance().getDiskCache().get(url);
        if (cached == null || !cached.exists()) {
            Toast.makeText(activity, "图片还没有加载完成", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = new File(Constants.SAVE_ORG_IMG_PATH);
        // Creates any missing folders in the path; an existing folder is left as it is.
        dir.mkdirs();
        activity.copyFile(cached, new File(dir, activity.createFileName()));
    }
}
