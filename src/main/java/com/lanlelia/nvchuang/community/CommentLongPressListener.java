package com.lanlelia.nvchuang.community;

import android.view.View;

/** A long press on a comment offers to copy its text. */
class CommentLongPressListener implements View.OnLongClickListener {
	private final CommnityDetailAdapter adapter;
	private final int position;

	CommentLongPressListener(CommnityDetailAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.showCopyMenu(adapter.comments.get(position).getContent());
		return true;
	}
}
