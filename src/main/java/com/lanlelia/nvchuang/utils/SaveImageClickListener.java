/*
 * On a tap, copies the file at the screen's image folder plus the MD5 of the picture's address
 * into the save folder, under a new name the screen creates.
 */
package com.lanlelia.nvchuang.utils;

import android.view.View;

import com.lanlelia.nvchuang.community.used.Constants;
import com.tencent.qalsdk.util.MD5;

import java.io.File;

/** The original picture's save button: copies the downloaded picture to the album folder. */
public class SaveImageClickListener implements View.OnClickListener {
    private final OriginalImageActivity activity;

    public SaveImageClickListener(OriginalImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        File dir = new File(Constants.SAVE_ORG_IMG_PATH);
        dir.mkdirs();
        // imageDir is joined by plain string concatenation, so it must end with a path separator.
        activity.copyImageFile(new File(activity.imageDir + MD5.toMD5(activity.imageUrl)),
                new File(dir, activity.createImageFileName()));
    }
}
