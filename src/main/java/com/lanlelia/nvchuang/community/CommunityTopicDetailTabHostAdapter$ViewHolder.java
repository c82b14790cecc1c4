package com.lanlelia.nvchuang.community;

import android.view.View;
import android.widget.TabHost;

/**
 * Holds the tab host and one indicator view per tab. Only the selected tab's indicator is visible.
 */
class CommunityTopicDetailTabHostAdapter$ViewHolder {
	public TabHost tabHost;
	public View praise_index;
	public View comment_index;
}
