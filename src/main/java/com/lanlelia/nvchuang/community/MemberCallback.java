/*
 * Handles the reply for the member list, including pull-to-refresh reloads. Views are chosen by
 * whether members is empty. The loading view and the failure view appear only when nothing is
 * shown yet, so a failed refresh keeps the old list on screen. On success the members list is
 * refilled in place and passed to the adapter.
 */
package com.lanlelia.nvchuang.community;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.community.used.GetCommunityUserListModel;

import org.json.JSONObject;

import java.util.List;

import http.AjaxCallBack;

/** getCommunityUserList reply: shows the members, or the failure view with its reload link. */
class MemberCallback extends AjaxCallBack<String> {
	private final MemberCommunityListActivity activity;

	MemberCallback(MemberCommunityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// Members already shown stay visible during a reload instead of being covered by the
		// loading view.
		if (activity.members.isEmpty()) {
			activity.loadingLayout.setVisibility(View.VISIBLE);
		}
		activity.failLayout.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(String t) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.listView.onRefreshComplete();
		try {
			JSONObject reply = new JSONObject(t);
			// Success requires a result of "0" and a data array. Anything else goes to the failure
			// path with the server's message, or a default one.
			if (!"0".equals(reply.optString("result")) || reply.optJSONArray("data") == null) {
				showFailure(reply.optString("msg", "数据加载失败"));
				return;
			}
			List<GetCommunityUserListModel> list = new Gson().fromJson(reply.optJSONArray("data").toString(),
					new TypeToken<List<GetCommunityUserListModel>>() {
					}.getType());
			activity.members.clear();
			activity.members.addAll(list);
			activity.memberAdapter.setMembers(activity.members);
			activity.listView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
			showFailure("数据加载失败");
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.listView.onRefreshComplete();
		showFailure("网络连接失败");
	}

	private void showFailure(String msg) {
		// When members are already shown, a failure is silent and the old list stays visible.
		if (activity.members.isEmpty()) {
			activity.listView.setVisibility(View.GONE);
			activity.failLayout.setVisibility(View.VISIBLE);
			activity.failText.setText(msg);
		}
	}
}
