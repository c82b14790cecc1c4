package com.lanlelia.nvchuang.dynamic.used;

import android.view.View;

import com.lanlelia.nvchuang.dynamic.DynamicHandler;

/** A tap on a poster's avatar: the poster's profile opens. */
public class HeadClickListener implements View.OnClickListener {
	private final NewDynamicAdapter adapter;

	public HeadClickListener(NewDynamicAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.handler.obtainMessage(DynamicHandler.OPEN_USER, DynamicHandler.rowOf(v), 0).sendToTarget();
	}
}
