/*
 * Parses the praise tab's reply into PraiseModel entries using the activity's praiseType and
 * always hands the tab a list. A non-"0" result, missing data or a parse exception leaves that
 * list empty.
 */
package com.lanlelia.nvchuang.dynamic;

import com.google.gson.Gson;
import com.lanlelia.nvchuang.model.PraiseModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import http.AjaxCallBack;

/** getDynamicPraise reply of the praise tab: shows who praised the post. */
class PraiseCallBack extends AjaxCallBack<String> {
	private final PraiseActivity activity;

	PraiseCallBack(PraiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		List<PraiseModel> praises = new ArrayList<PraiseModel>();
		try {
			JSONObject reply = new JSONObject(t);
			if ("0".equals(reply.optString("result")) && reply.optJSONArray("data") != null) {
				praises = new Gson().fromJson(reply.optJSONArray("data").toString(), activity.praiseType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unlike the comment tab, no separate empty layout is toggled here.
		activity.showPraises(praises);
	}
}
