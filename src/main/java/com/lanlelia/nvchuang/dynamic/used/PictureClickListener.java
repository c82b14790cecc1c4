package com.lanlelia.nvchuang.dynamic.used;

import android.view.View;

import com.lanlelia.nvchuang.dynamic.DynamicHandler;

/** A tap on a post's single picture: the picture viewer opens. */
public class PictureClickListener implements View.OnClickListener {
	private final NewDynamicAdapter adapter;

	public PictureClickListener(NewDynamicAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.handler.obtainMessage(DynamicHandler.OPEN_PICTURES, DynamicHandler.rowOf(v), 0).sendToTarget();
	}
}
