/*
 * Handles the feed reply for both pull-to-refresh and load-more, chosen by the fragment's refMode
 * at reply time. Both indicators are stopped, since the callback cannot tell which gesture started
 * it. Failures only show the failure layout while the feed is empty; otherwise the existing rows
 * stay.
 */
package com.lanlelia.nvchuang.dynamic;

import android.view.View;
import android.widget.Toast;

import com.lanlelia.nvchuang.community.used.DynamicModel;

import org.json.JSONObject;

import java.util.List;

import http.AjaxCallBack;

/** getDynamicV2 reply: a refresh ("ref" 0) replaces the feed and is kept as its cache, a load-more ("ref" 1) adds to it. */
class DynamicLoadCallback extends AjaxCallBack<String> {
	private final DynamicFragment fragment;

	DynamicLoadCallback(DynamicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String t) {
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		try {
			JSONObject reply = new JSONObject(t);
			if (!"0".equals(reply.optString("result")) || reply.optJSONArray("data") == null) {
				if (fragment.dynamicList.isEmpty()) {
					showFailure(reply.optString("msg", "暂无动态"));
				}
				return;
			}
			String json = reply.optJSONArray("data").toString();
			List<DynamicModel> page = fragment.gson.fromJson(json, fragment.listType);
			// A refresh clears the list and stores this page's JSON both in memory and through the
			// loading helper, so only first pages become the cache.
			if ("0".equals(fragment.refMode)) {
				fragment.dynamicList.clear();
				DataSyncHelper.cachedJson = json;
				fragment.loadingHelper.setCache(json);
			}
			fragment.dynamicList.addAll(page);
			// Shares the same list object, so DynamicListCache edits made on a detail screen
			// change the feed's own models.
			DataSyncHelper.cachedList = fragment.dynamicList;
			fragment.adapter.setModels(fragment.dynamicList);
			// An empty page, such as "data": [], turns load-more off.
			fragment.listView.setPullLoadEnable(!page.isEmpty());
			fragment.loadingFailLayout.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
			if (fragment.dynamicList.isEmpty()) {
				showFailure("暂无动态");
			}
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		fragment.loadingLayout.setVisibility(View.GONE);
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		if (fragment.dynamicList.isEmpty()) {
			showFailure("网络连接失败");
		} else {
			Toast.makeText(fragment.getContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
		}
	}

	private void showFailure(String msg) {
		fragment.loadingFailLayout.setVisibility(View.VISIBLE);
		fragment.failText.setText(msg);
	}
}
