package com.lanlelia.nvchuang.dynamic.used;

import android.view.View;

import com.lanlelia.nvchuang.dynamic.DynamicHandler;

/** A tap on "全文" of a cut post: its detail opens. */
public class MoreClickListener implements View.OnClickListener {
	private final NewDynamicAdapter adapter;

	public MoreClickListener(NewDynamicAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.handler.obtainMessage(DynamicHandler.OPEN_DETAIL, DynamicHandler.rowOf(v), 0).sendToTarget();
	}
}
