/*
 * Download listener for the full-size picture. It shows the progress layout and ring when the
 * download starts, and hides them on success or failure. On success it hands the saved file to the
 * image loader; on failure it shows a toast.
 */
package com.lanlelia.nvchuang.chat;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanlelia.nvchuang.common.CircleProgress;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import http.AjaxCallBack;

/** Shows the progress ring while the original downloads, then the original itself. */
class ImageDownloadCallback extends AjaxCallBack<File> {
    private final DisplayOrgPicActivity activity;
    private final RelativeLayout progressLayout;
    private final CircleProgress progress;

    ImageDownloadCallback(DisplayOrgPicActivity activity, RelativeLayout progressLayout, CircleProgress progress) {
        this.activity = activity;
        this.progressLayout = progressLayout;
        this.progress = progress;
    }

    @Override
    public void onStart() {
        progressLayout.setVisibility(View.VISIBLE);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(File file) {
        progressLayout.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage("file://" + file.getPath(), activity.imageView, activity.displayOptions);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        progressLayout.setVisibility(View.GONE);
        Toast.makeText(activity, "原图加载失败", Toast.LENGTH_SHORT).show();
    }
}
