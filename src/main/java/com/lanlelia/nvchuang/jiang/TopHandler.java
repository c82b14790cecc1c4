package com.lanlelia.nvchuang.jiang;

import android.os.Handler;
import android.os.Message;

/** Message 0 (the grid was laid out): the page scrolls back to the top card. */
class TopHandler extends Handler {
	private final JiangFragment fragment;

	TopHandler(JiangFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0 && fragment.scrollView != null) {
			fragment.scrollView.smoothScrollTo(0, 0);
		}
	}
}
