package com.lanlelia.nvchuang.activity;

import android.os.AsyncTask;

import com.lanlelia.nvchuang.community.used.Constants;

import java.io.File;

/** Makes the picture cache folder, then caches the activity's pictures one after another from the first. */
class ImageLoadTask2 extends AsyncTask<Void, Void, Void> {
	private final EditActivityFragment fragment;

	ImageLoadTask2(EditActivityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		new File(Constants.ACTIVITY_FILES).mkdirs();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		fragment.pos = 0;
		fragment.process(fragment.listUrl.get(0));
	}
}
