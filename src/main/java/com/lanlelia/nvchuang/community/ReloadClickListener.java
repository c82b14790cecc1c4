/*
 * Rebuilds and resends the member-list request from the failure view. An exception is only
 * printed.
 */
package com.lanlelia.nvchuang.community;

import android.view.View;

/** The reload link of the member list's failure view. */
class ReloadClickListener implements View.OnClickListener {
	private final MemberCommunityListActivity activity;

	ReloadClickListener(MemberCommunityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.requestMemberList(activity.buildMemberListJson());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
