package com.lanlelia.nvchuang.dynamic.used;

import android.view.View;

import com.lanlelia.nvchuang.dynamic.DynamicHandler;

/** A tap on a post's praise: praises it, or takes the praise back when liked. */
public class PraiseClickListener implements View.OnClickListener {
	private final NewDynamicAdapter adapter;
	private final Boolean liked;

	public PraiseClickListener(NewDynamicAdapter adapter, Boolean liked) {
		this.adapter = adapter;
		this.liked = liked;
	}

	@Override
	public void onClick(View v) {
		adapter.handler.obtainMessage(DynamicHandler.PRAISE, DynamicHandler.rowOf(v), liked ? 1 : 0).sendToTarget();
	}
}
