/*
 * Carries the original-picture screen through one file download. onStart shows the spinner.
 * onSuccess hides it, shows the downloaded file in the zoomable view with the screen's display
 * options, and enables the screen's save button. onFailure only hides the spinner, so the save
 * button stays as the screen left it.
 */
package com.lanlelia.nvchuang.utils;

import android.view.View;

import com.lanlelia.nvchuang.common.CircleProgress;
import com.lanlelia.nvchuang.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import http.AjaxCallBack;

/** The original picture's download: the spinner shows meanwhile; the saved file is then shown and may be saved. */
public class DownloadProgressCallback extends AjaxCallBack<File> {
    private final OriginalImageActivity activity;
    private final CircleProgress progress;
    private final PhotoView photoView;

    public DownloadProgressCallback(OriginalImageActivity activity, CircleProgress progress, PhotoView photoView) {
        this.activity = activity;
        this.progress = progress;
        this.photoView = photoView;
    }

    @Override
    public void onStart() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(File file) {
        progress.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), photoView, activity.displayOptions);
        activity.saveButton.setEnabled(true);
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        progress.setVisibility(View.GONE);
    }
}
