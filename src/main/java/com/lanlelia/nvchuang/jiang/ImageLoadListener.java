package com.lanlelia.nvchuang.jiang;

import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** Logs a live card picture that could not be loaded (the fail image is shown instead). */
class ImageLoadListener extends SimpleImageLoadingListener {
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		Log.w("JiangFragment", "image failed: " + imageUri + " " + failReason.getType());
	}
}
