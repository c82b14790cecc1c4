package com.lanlelia.nvchuang.contact;

import android.view.View;
import android.widget.AbsListView;

/**
 * The letter overlay shown while picking a letter goes away once the list is scrolled.
 */
public class ContactScrollListener implements AbsListView.OnScrollListener {

	private final GlobalContactActivity activity;

	public ContactScrollListener(GlobalContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_IDLE) {
			activity.overlayLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
