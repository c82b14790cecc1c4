package com.lanlelia.nvchuang.dynamic.used;

import android.view.View;

import com.lanlelia.nvchuang.dynamic.DynamicHandler;

/** A tap on a post's comment count: its detail opens on the comments. */
public class ReviewClickListener implements View.OnClickListener {
	private final NewDynamicAdapter adapter;
	private final int position;

	public ReviewClickListener(NewDynamicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.handler.obtainMessage(DynamicHandler.OPEN_DETAIL, position, 1).sendToTarget();
	}
}
