/*
 * Reloads the community list when the user pulls down.
 */
package com.lanlelia.nvchuang.community;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pull-down on the community list: it loads again. */
class RefreshListener2 implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final MoreCommunityActivity activity;

	RefreshListener2(MoreCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		try {
			activity.loadList(activity.buildListJson());
		} catch (Exception e) {
			// If building or sending the request throws, the pull indicator is stopped here so
			// that it does not keep spinning.
			e.printStackTrace();
			activity.refreshList.onRefreshComplete();
		}
	}
}
