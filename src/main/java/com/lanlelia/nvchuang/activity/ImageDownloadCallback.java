package com.lanlelia.nvchuang.activity;

import java.io.File;

import http.AjaxCallBack;

/** One article picture downloaded: its local path replaces the URL in the HTML; then the next picture, or message 0. */
class ImageDownloadCallback extends AjaxCallBack<File> {
	private final EditArticleFragment fragment;
	private final String url;

	ImageDownloadCallback(EditArticleFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public void onSuccess(File file) {
		fragment.localPathMap.put(file.getAbsolutePath(), url);
		fragment.originalHtml = fragment.originalHtml.replace(url, file.getAbsolutePath());
		next();
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		next();
	}

	private void next() {
		++fragment.downloadIndex;
		if (fragment.downloadIndex < fragment.imageUrls.size()) {
			fragment.cacheImage(fragment.imageUrls.get(fragment.downloadIndex));
		} else {
			fragment.uiHandler.sendEmptyMessage(0);
		}
	}
}
