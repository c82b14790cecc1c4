package com.lanlelia.nvchuang.activity;

import android.os.AsyncTask;

import com.lanlelia.nvchuang.community.used.Constants;

import java.io.File;

/** Makes the picture cache folder, then caches the body's pictures one after another (message 0 when there are none). */
class ModifyImageLoadTask extends AsyncTask<Void, Void, Void> {
	private final ModifyActivityContentFragment fragment;

	ModifyImageLoadTask(ModifyActivityContentFragment fragment) {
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
		if (fragment.imageUrls != null && !fragment.imageUrls.isEmpty()) {
			fragment.cacheImage(fragment.imageUrls.get(0));
		} else {
			fragment.uiHandler.sendEmptyMessage(0);
		}
	}
}
