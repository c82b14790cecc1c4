/*
 * Handles the reply for the community list page. Both paths first end the loading view and the
 * pull-to-refresh. A reply must succeed and carry data.list to count. The first good reply builds
 * the adapter and attaches it to the ListView. Later replies, such as refreshes, only give the
 * existing adapter the new list.
 */
package com.lanlelia.nvchuang.community;

import android.view.View;

import com.lanlelia.nvchuang.community.used.CloudCommnunityModel;
import com.lanlelia.nvchuang.community.used.MoreCloudCommunityAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import http.AjaxCallBack;

/** getCommunityListV2 reply: the communities are listed, each with its join button. */
class ListLoadCallBack extends AjaxCallBack<String> {
	private final MoreCommunityActivity activity;

	ListLoadCallBack(MoreCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.refreshList.onRefreshComplete();
		JSONObject reply = Replies.parse(t);
		// A missing data object and a missing list array both become null and lead to the failure
		// view.
		JSONArray list = reply.optJSONObject("data") == null ? null : reply.optJSONObject("data").optJSONArray("list");
		if (!Replies.ok(reply) || list == null) {
			activity.loadFailLayout.setVisibility(View.VISIBLE);
			// Shows the server's message, or a default text when it has none.
			activity.failText.setText(Replies.msg(reply, "暂无社群"));
			return;
		}
		try {
			activity.communities = CloudCommnunityModel.parseArray(list);
			if (activity.adapter == null) {
				// The activity's handler is passed to the adapter, so join-button taps come back
				// as messages to that handler.
				activity.adapter = new MoreCloudCommunityAdapter(activity, activity.handler);
				// The is_child extra and isJoin flag are passed only when the adapter is first
				// built; reused adapters keep the values they were given then.
				activity.adapter.setIsChild(activity.getIntent().getStringExtra("is_child"));
				activity.adapter.setIsJoin(activity.isJoin);
				activity.adapter.setList(activity.communities);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.setList(activity.communities);
				activity.adapter.notifyDataSetChanged();
			}
			activity.loadFailLayout.setVisibility(View.GONE);
		} catch (Exception e) {
			// A list that fails to parse is only logged, and the views stay as they were.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.refreshList.onRefreshComplete();
		activity.loadFailLayout.setVisibility(View.VISIBLE);
		activity.failText.setText("网络连接失败");
	}
}
