/*
 * Handles the live list reply: with result "0" and a data array, the array's JSON text is saved
 * app-wide, the fragment is marked loaded and redrawn; any other reply or a parse error changes
 * nothing.
 */
package com.lanlelia.nvchuang.jiang;

import com.lanlelia.nvchuang.utils.MyApplication;

import org.json.JSONObject;

import http.AjaxCallBack;

/** djt reply: the data is stored (MyApplication.setJiangTopList) and the page redrawn from it. */
class ListResponseCallback extends AjaxCallBack<String> {
	private final JiangFragment fragment;

	ListResponseCallback(JiangFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String t) {
		try {
			JSONObject reply = new JSONObject(t);
			if ("0".equals(reply.optString("result")) && reply.optJSONArray("data") != null) {
				// Saved as text, so the redraw reads the list from MyApplication rather than from
				// this reply object.
				MyApplication.setJiangTopList(reply.optJSONArray("data").toString());
				fragment.isDataLoaded = true;
				fragment.refreshTopView();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
