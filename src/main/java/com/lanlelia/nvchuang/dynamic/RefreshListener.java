/*
 * Requests the next page of comments when the detail's scroll view is pulled up.
 */
package com.lanlelia.nvchuang.dynamic;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** A pull-up at the end of the detail: the next comments load. */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	private final NewDynamicDetailsActivity activity;

	RefreshListener(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		try {
			activity.requestComments(activity.buildCommentRequest());
		} catch (Exception e) {
			e.printStackTrace();
			// If building or sending the request throws, the pull indicator is stopped here so it
			// does not keep spinning.
			activity.refreshScrollView.onRefreshComplete();
		}
	}
}
