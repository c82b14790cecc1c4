/*
 * A non-null service selects service mode in every callback; otherwise imageActivity is assumed to
 * be set. Service mode reports "0" or "-1" with the doc id, url and path to onDownloadComplete;
 * image mode hides the progress view on both outcomes.
 */
package com.lanlelia.nvchuang.community;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import http.AjaxCallBack;

/**
 * A file download. For DownloadFileService it moves the notification's progress and reports the
 * result; for the image detail screen it shows the downloaded full-size image and lets the download
 * button save it.
 */
class DownloadCallback extends AjaxCallBack<File> {
	private ImageFileDetailActivity imageActivity;
	private DownloadFileService service;
	private String fileName;
	private int docId;
	private String url;
	private String path;

	DownloadCallback(ImageFileDetailActivity activity) {
		this.imageActivity = activity;
	}

	DownloadCallback(DownloadFileService service, String fileName, int docId, String url, String path) {
		this.service = service;
		this.fileName = fileName;
		this.docId = docId;
		this.url = url;
		this.path = path;
	}

	@Override
	public void onLoading(long count, long current) {
		if (service != null && count > 0) {
			// The percentage is computed in long before the cast, e.g. 512 of 2048 bytes gives
			// 51200 / 2048 = 25; a zero total skips the update and avoids division by zero.
			int percent = (int) (current * 100 / count);
			service.notificationBuilder.setContentTitle(fileName);
			service.notificationBuilder.setContentText(percent + "%");
			service.notificationBuilder.setProgress(100, percent, false);
			// docId is also the notification id, so each download updates its own notification.
			service.notificationManager.notify(docId, service.notificationBuilder.build());
		}
	}

	@Override
	public void onSuccess(File file) {
		if (service != null) {
			service.onDownloadComplete("0", String.valueOf(docId), url, path);
		} else {
			imageActivity.progressView.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), imageActivity.imageView,
					imageActivity.displayOptions);
			imageActivity.downloadButton.setEnabled(true);
			// The button is enabled and tagged "1" only on success; a failed download leaves it as
			// it was.
			imageActivity.downloadButton.setTag("1");
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		if (service != null) {
			service.onDownloadComplete("-1", String.valueOf(docId), url, path);
		} else {
			imageActivity.progressView.setVisibility(View.GONE);
		}
	}
}
