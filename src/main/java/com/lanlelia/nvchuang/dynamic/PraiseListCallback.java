/*
 * Handles the reply to a praise-list request. A successful reply's data array is parsed with Gson
 * into praise models and copied into the detail activity's praiseList. The list is then pushed to
 * the embedded praise tab when that tab's activity is a PraiseActivity. Any parse failure is
 * printed and otherwise ignored.
 */
package com.lanlelia.nvchuang.dynamic;

import com.lanlelia.nvchuang.model.PraiseModel;

import org.json.JSONObject;

import java.util.List;

import http.AjaxCallBack;

/** getDynamicPraise reply after a praise: the praise tab shows the new list. */
class PraiseListCallback extends AjaxCallBack<String> {
	private final NewDynamicDetailsActivity activity;

	PraiseListCallback(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		try {
			JSONObject reply = new JSONObject(t);
			// Only result "0" with a data array goes on; any other reply leaves praiseList as it
			// was.
			if (!"0".equals(reply.optString("result")) || reply.optJSONArray("data") == null) {
				return;
			}
			List<PraiseModel> list = NewDynamicDetailsActivity.gson.fromJson(reply.optJSONArray("data").toString(),
					new PraiseTypeResolver(null).getType());
			activity.praiseList.clear();
			activity.praiseList.addAll(list);
			// The "praise" tab may not exist yet; instanceof is also false for null, so nothing is
			// shown then.
			if (activity.getLocalActivityManager().getActivity("praise") instanceof PraiseActivity) {
				((PraiseActivity) activity.getLocalActivityManager().getActivity("praise")).showPraises(list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
