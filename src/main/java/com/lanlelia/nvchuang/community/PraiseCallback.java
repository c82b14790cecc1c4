/*
 * Turns the praise-list reply into rows for the praise tab by refilling a static list that the
 * activity shares. It then broadcasts action.praise.init on every path (success, refused reply,
 * unparsable text, network failure), so the detail screen always hears back.
 */
package com.lanlelia.nvchuang.community;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.community.used.CommnunitySupportModel;
import com.lanlelia.nvchuang.utils.MyApplication;

import org.json.JSONObject;

import java.util.List;

import http.AjaxCallBack;

/** getTopicSupportList reply: fills the praise tab ("lv" row when there are none) and tells the detail screen (action.praise.init). */
class PraiseCallback extends AjaxCallBack<String> {
	private final CommunityTopicDetailPraiseActivity activity;

	PraiseCallback(CommunityTopicDetailPraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		try {
			JSONObject reply = new JSONObject(t);
			// The shared list is cleared before the result is checked, so a refused reply leaves
			// only the placeholder row and no stale praises.
			CommunityTopicDetailPraiseActivity.supports.clear();
			if ("0".equals(reply.optString("result")) && reply.optJSONArray("data") != null) {
				List<CommnunitySupportModel> list = new Gson().fromJson(reply.optJSONArray("data").toString(),
						new TypeToken<List<CommnunitySupportModel>>() {
						}.getType());
				CommunityTopicDetailPraiseActivity.supports.addAll(list);
			}
			// An empty list gets one placeholder whose support id is "lv", and the adapter
			// receives it like any other praise.
			if (CommunityTopicDetailPraiseActivity.supports.isEmpty()) {
				CommnunitySupportModel none = new CommnunitySupportModel();
				none.setSupportId("lv");
				CommunityTopicDetailPraiseActivity.supports.add(none);
			}
			activity.adapter.setPraises(CommunityTopicDetailPraiseActivity.supports);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This sits outside the try, so the broadcast still goes out when parsing throws.
		activity.sendBroadcast(new Intent(MyApplication.packagePrefix + "action.praise.init"));
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.sendBroadcast(new Intent(MyApplication.packagePrefix + "action.praise.init"));
	}
}
