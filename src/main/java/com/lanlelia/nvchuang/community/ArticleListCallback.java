/*
 * Handles one page of the article-list reply for ActivitiesActivity. onStart shows the loading
 * view only while the list is empty. A success parses the data array into models, replacing the
 * list on page 1 and appending later pages. Both success and failure stop the list's refresh and
 * load-more states.
 */
package com.lanlelia.nvchuang.community;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.NvDynamicModel;

import org.json.JSONObject;

import java.util.List;

import http.AjaxCallBack;

/** articleList reply: page 1 replaces the activities, later pages add; none shows the no-data view. */
class ArticleListCallback extends AjaxCallBack<String> {
	private final ActivitiesActivity activity;

	ArticleListCallback(ActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		// Once items exist, a reload keeps them on screen instead of covering them with the
		// loading view.
		if (activity.activities.isEmpty()) {
			activity.loadingLayout.setVisibility(View.VISIBLE);
		}
		activity.loadFailLayout.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(String t) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.activitiesList.stopRefresh();
		activity.activitiesList.stopLoadMore();
		JSONObject reply = Replies.parse(t);
		if (Replies.ok(reply) && reply.optJSONArray("data") != null) {
			List<NvDynamicModel> page = new Gson().fromJson(reply.optJSONArray("data").toString(),
					new TypeToken<List<NvDynamicModel>>() {
					}.getType());
			// page is read from the activity when the reply arrives, so it must be set before the
			// request. Page 1 after a refresh replaces the list; page 3 appends to the items from
			// pages 1 and 2.
			if (activity.page == 1) {
				activity.activities.clear();
			}
			activity.activities.addAll(page);
			activity.adapter.setData(activity.activities);
		}
		// This runs even when the reply is rejected or has no data, so an empty list always ends
		// on the no-data view.
		activity.noDataLayout.setVisibility(activity.activities.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.activitiesList.stopRefresh();
		activity.activitiesList.stopLoadMore();
		// A failure while items are shown keeps them and shows no fail view.
		if (activity.activities.isEmpty()) {
			activity.loadFailLayout.setVisibility(View.VISIBLE);
		}
	}
}
