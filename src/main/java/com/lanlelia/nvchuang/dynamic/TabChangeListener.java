package com.lanlelia.nvchuang.dynamic;

import android.widget.TabHost;

/** Switching between the comment and praise tabs marks the chosen tab's count. */
class TabChangeListener implements TabHost.OnTabChangeListener {
	private final NewDynamicDetailsActivity activity;

	TabChangeListener(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		boolean review = "review".equals(tabId);
		activity.reviewNumText.setTextColor(review ? 0xFFE8352E : 0xFF999999);
		activity.tabPraiseNumText.setTextColor(review ? 0xFF999999 : 0xFFE8352E);
	}
}
