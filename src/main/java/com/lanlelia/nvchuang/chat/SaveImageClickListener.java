/*
 * On click, checks that the downloaded original picture exists and copies it into a "NvChuang"
 * folder under the activity's storage directory. The copy gets a new name from the activity, and
 * the copying itself is done by the activity.
 */
package com.lanlelia.nvchuang.chat;

import android.view.View;
import android.widget.Toast;

import java.io.File;

/** Copies the original picture into the NvChuang album folder. */
class SaveImageClickListener implements View.OnClickListener {
    private final DisplayOrgPicActivity activity;
    private final String imagePath;

    SaveImageClickListener(DisplayOrgPicActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }

    @Override
    public void onClick(View v) {
        // A null path gets the same "not downloaded yet" toast as a file that is missing on disk.
        File src = imagePath == null ? null : new File(imagePath);
        if (src == null || !src.exists()) {
            Toast.makeText(activity, "原图还未下载完成", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = new File(activity.storageDir, "NvChuang");
        // Creates the folder and any missing parents before the copy writes into it.
        dir.mkdirs();
        activity.copyFile(src, new File(dir, activity.createFileName()));
    }
}
