package com.lanlelia.nvchuang.dynamic.used;

import android.view.View;

import com.lanlelia.nvchuang.dynamic.DynamicHandler;

/** A tap on a post's link card: its detail opens. */
public class WebClickListener implements View.OnClickListener {
	private final NewDynamicAdapter adapter;

	public WebClickListener(NewDynamicAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.handler.obtainMessage(DynamicHandler.OPEN_DETAIL, DynamicHandler.rowOf(v), 0).sendToTarget();
	}
}
