/*
 * Handles one page of the list reply by reading and writing MyActivitiesActivity's page counter,
 * list, adapter and status views. Both outcomes end the list's refresh and load-more indicators.
 * On failure the page counter is lowered, so paging can continue from the last page that loaded.
 */
package com.lanlelia.nvchuang.activity;

import android.view.View;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.ActivityModel;

import org.json.JSONObject;

import java.util.List;

import http.AjaxCallBack;

/** articleList reply: page 1 replaces the list, later pages add to it; an empty first page shows the no-data view. */
class ActivityListCallback extends AjaxCallBack<String> {
	private final MyActivitiesActivity activity;

	ActivityListCallback(MyActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// The full-screen spinner appears only on a first load into an empty list; refreshes and
		// load-more rely on the list's own indicators.
		if (activity.page == 1 && activity.activities.isEmpty()) {
			activity.loadingLayout.setVisibility(View.VISIBLE);
		}
		activity.loadingFailLayout.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(String t) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		try {
			JSONObject reply = new JSONObject(t);
			// Any result other than "0" is a failure; the server's msg is shown, or 加载失败 if there
			// is none.
			if (!"0".equals(reply.optString("result"))) {
				Toast.makeText(activity, reply.optString("msg", "加载失败"), Toast.LENGTH_SHORT).show();
				// Page 3 failing leaves the counter at 2; page 1 is never lowered.
				if (activity.page > 1) {
					activity.page--;
				}
				return;
			}
			// A missing data field reads as "[]", an empty page.
			List<ActivityModel> page = activity.gson.fromJson(reply.optString("data", "[]"),
					new TypeToken<List<ActivityModel>>() {
					}.getType());
			if (activity.page == 1) {
				activity.activities.clear();
			}
			if (page != null) {
				activity.activities.addAll(page);
			}
			// Load-more is turned off once a page comes back empty or null.
			activity.listView.setPullLoadEnable(page != null && !page.isEmpty());
			activity.adapter.setData(activity.activities);
			activity.noDataLayout.setVisibility(activity.activities.isEmpty() ? View.VISIBLE : View.GONE);
		} catch (Exception e) {
			// A reply that cannot be parsed is only logged; the list and views stay as they were.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		if (activity.page > 1) {
			activity.page--;
		}
		// The failure view appears only when there is nothing to show; otherwise a toast is shown
		// and the existing rows stay.
		if (activity.activities.isEmpty()) {
			activity.loadingFailLayout.setVisibility(View.VISIBLE);
		} else {
			Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
		}
	}
}
