/*
 * Pages the old home's topic list through the activity's lastTopicId cursor, which is set before
 * each request is built. "0" starts again at the first page, and the id of the last shown topic
 * asks for the page after it.
 */
package com.lanlelia.nvchuang.community;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pull-down reloads the old community home's first page; pull-up loads the page after the last topic. */
class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private final MainCommunityActivity activity;

	RefreshListener(MainCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		try {
			// The cursor is set before the request is built so that the new request starts over.
			activity.lastTopicId = "0";
			activity.refreshTopics(activity.buildTopicListRequest());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		try {
			// With no topics shown the cursor keeps its old value, for example "0" after a
			// pull-down, so a pull-up then asks again from the start.
			if (!activity.stickyTopicList.isEmpty()) {
				activity.lastTopicId = activity.stickyTopicList.get(activity.stickyTopicList.size() - 1).getTopicId();
			}
			activity.loadMoreTopics(activity.buildTopicListRequest());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
