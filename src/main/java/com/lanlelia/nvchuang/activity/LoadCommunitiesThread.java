/*
 * Sends one request from its own thread; the reply arrives in the AjaxCallBack, which stores the
 * raw list JSON through MyApplication.setQq and reveals the community row. Errors while building
 * the request or parsing the reply are only printed, and the row and the stored list are then left
 * as they were.
 */
package com.lanlelia.nvchuang.activity;

import android.view.View;

import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import org.json.JSONArray;
import org.json.JSONObject;

import http.AjaxCallBack;

/** Refreshes the stored list of the user's communities (getCommunityListV2, its data's "list"), which the share-to-community row reads; shows the row when one of them is joined. */
class LoadCommunitiesThread extends Thread {
	private final DeliverSuccessActivity activity;

	LoadCommunitiesThread(DeliverSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			JSONObject json = new JSONObject();
			json.put("action", "getCommunityListV2");
			json.put("user_id", MyApplication.getUid());
			HttpRequest.post(json.toString(), new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					try {
						JSONObject reply = new JSONObject(t);
						// A missing data object gives a null list, which the check below treats
						// like a failed reply.
						JSONArray list = reply.optJSONObject("data") == null ? null : reply.optJSONObject("data").optJSONArray("list");
						if ("0".equals(reply.optString("result")) && list != null) {
							MyApplication.setQq(list.toString());
							for (int i = 0; i < list.length(); i++) {
								// setVisibility is called once for each joined entry, so several
								// joined entries repeat it harmlessly. With none joined, the row
								// keeps whatever visibility it had.
								if ("1".equals(list.getJSONObject(i).optString("join_status"))) {
									activity.findViewById(R.id.deliver_success_community_rl).setVisibility(View.VISIBLE);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
