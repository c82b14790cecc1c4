package com.lanlelia.nvchuang.activity;

import android.os.AsyncTask;

import com.lanlelia.nvchuang.community.used.Constants;

import java.io.File;

/** Makes the picture cache folder, then caches the article's pictures one after another from the first. */
class ImageLoadTask extends AsyncTask<Void, Void, Void> {
	private final EditArticleFragment fragment;

	ImageLoadTask(EditArticleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		new File(Constants.ACTIVITY_FILES).mkdirs();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		fragment.downloadIndex = 0;
		fragment.cacheImage(fragment.imageUrls.get(0));
	}
}
