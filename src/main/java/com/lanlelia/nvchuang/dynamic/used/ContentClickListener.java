/*
 * Sends an OPEN_DETAIL message to the adapter's handler when a post's text is tapped, with the row
 * position fixed at construction.
 */
package com.lanlelia.nvchuang.dynamic.used;

import android.view.View;

import com.lanlelia.nvchuang.dynamic.DynamicHandler;

/** A tap on a post's text: its detail opens. */
public class ContentClickListener implements View.OnClickListener {
	private final NewDynamicAdapter adapter;
	private final int position;

	public ContentClickListener(NewDynamicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// arg1 carries the position and arg2 is 0.
		adapter.handler.obtainMessage(DynamicHandler.OPEN_DETAIL, position, 0).sendToTarget();
	}
}
