package com.lanlelia.nvchuang.set;

import com.lanlelia.nvchuang.community.used.Constants;

import java.io.File;

/**
 * Clears the three image caches off the main thread; the third clearCache call tells the screen.
 */
public class CacheClearThread extends Thread {

	private final SetActivity activity;

	public CacheClearThread(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.clearCache(new File(Constants.TH_IMG_CACHE_DIR));
		activity.clearCache(new File(Constants.ORG_IMG_CACHE_DIR));
		activity.clearCache(new File(Constants.IMAGE_PATH));
	}
}
