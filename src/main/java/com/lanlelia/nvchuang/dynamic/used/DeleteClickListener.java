package com.lanlelia.nvchuang.dynamic.used;

import android.view.View;

import com.lanlelia.nvchuang.dynamic.DynamicHandler;

/** A tap on a post's delete: the delete dialog opens. */
public class DeleteClickListener implements View.OnClickListener {
	private final NewDynamicAdapter adapter;

	public DeleteClickListener(NewDynamicAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.handler.obtainMessage(DynamicHandler.DELETE, DynamicHandler.rowOf(v), 0).sendToTarget();
	}
}
