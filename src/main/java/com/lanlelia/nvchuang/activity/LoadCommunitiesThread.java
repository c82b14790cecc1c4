package com.lanlelia.nvchuang.activity;

import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;

import org.json.JSONObject;

import http.AjaxCallBack;

/** Refreshes the stored list of the user's communities (getCommunityListV2), which the share-to-community row reads. */
class LoadCommunitiesThread extends Thread {
	LoadCommunitiesThread(DeliverSuccessActivity activity) {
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
						if ("0".equals(reply.optString("result")) && reply.optJSONArray("data") != null) {
							MyApplication.setQq(reply.optJSONArray("data").toString());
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
