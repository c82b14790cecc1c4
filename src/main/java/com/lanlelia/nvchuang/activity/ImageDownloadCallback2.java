/*
 * Handles one finished download in a chain that walks fragment.listUrl by the shared index pos.
 * Each callback starts the next download through process or, past the last URL, posts message 0 to
 * the fragment's handler. A failure only advances the index, so one bad picture does not stop the
 * rest.
 */
package com.lanlelia.nvchuang.activity;

import com.lanlelia.nvchuang.model.EditorImageUrlModel;

import java.io.File;

import http.AjaxCallBack;

/** One activity picture downloaded: its local path replaces the URL in the HTML; then the next picture, or message 0. */
class ImageDownloadCallback2 extends AjaxCallBack<File> {
	private final EditActivityFragment fragment;
	private final String url;

	ImageDownloadCallback2(EditActivityFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public void onSuccess(File file) {
		// A picture is recorded only while its URL still appears in the body, so listModel pairs
		// local paths with URLs only for pictures actually replaced.
		if (fragment.contentHtml.contains(url)) {
			EditorImageUrlModel model = new EditorImageUrlModel();
			model.setLocalPath(file.getAbsolutePath());
			model.setUrl(url);
			fragment.listModel.add(model);
			fragment.contentHtml = fragment.contentHtml.replace(url, file.getAbsolutePath());
		}
		next();
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		next();
	}

	private void next() {
		fragment.pos++;
		if (fragment.pos < fragment.listUrl.size()) {
			fragment.process(fragment.listUrl.get(fragment.pos));
		} else {
			fragment.handler.sendEmptyMessage(0);
		}
	}
}
