/*
 * Starts a member-list reload when the user pulls down. If building the request throws, nothing is
 * sent and no callback will end the refresh, so it is completed here instead.
 */
package com.lanlelia.nvchuang.community;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pull-down on the member list: loads it again. */
class MemberRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	private final MemberCommunityListActivity activity;

	MemberRefreshListener(MemberCommunityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		try {
			activity.requestMemberList(activity.buildMemberListJson());
		} catch (Exception e) {
			e.printStackTrace();
			activity.listView.onRefreshComplete();
		}
	}
}
