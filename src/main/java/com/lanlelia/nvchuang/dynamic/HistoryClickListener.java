package com.lanlelia.nvchuang.dynamic;

import android.view.View;

/** "Earlier messages": shows every stored message and hides the button. */
class HistoryClickListener implements View.OnClickListener {
	private final DynamicNewMsgListActivity activity;

	HistoryClickListener(DynamicNewMsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.newMsgs = activity.dataManager.getMsgs();
		activity.adapter.setMessages(activity.newMsgs);
		activity.footerView.setVisibility(View.GONE);
	}
}
