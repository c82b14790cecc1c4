/*
 * Handles the top reply: with result "0" and a data object, its JSON text is saved app-wide, the
 * fragment is marked loaded and redrawn; anything else is only logged or ignored.
 */
package com.lanlelia.nvchuang.jiang;

import com.lanlelia.nvchuang.utils.MyApplication;

import org.json.JSONObject;

import http.AjaxCallBack;

/** djtTop reply: the data is stored (MyApplication.setJiangTop) and the page redrawn from it. */
class TopResponseCallback extends AjaxCallBack<String> {
	private final JiangFragment fragment;

	TopResponseCallback(JiangFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String t) {
		try {
			JSONObject reply = new JSONObject(t);
			// Here data must be a JSON object; an array or missing data is skipped silently.
			if ("0".equals(reply.optString("result")) && reply.optJSONObject("data") != null) {
				MyApplication.setJiangTop(reply.optJSONObject("data").toString());
				fragment.isDataLoaded = true;
				fragment.refreshTopView();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
