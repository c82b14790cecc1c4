/*
 * Ends the save flow started by the body editor. The progress dialog is dismissed first whatever
 * the outcome. A non-"0" result shows the server message and leaves the screen open.
 */
package com.lanlelia.nvchuang.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import org.json.JSONObject;

import http.AjaxCallBack;

/** articleEdit reply for an edited body: the new HTML goes back to the caller under "value" and the list reloads. */
class ModifyArticleSubmitCallback extends AjaxCallBack<String> {
	private final ModifyActivityContentFragment fragment;

	ModifyArticleSubmitCallback(ModifyActivityContentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String t) {
		fragment.progressDialog.dismiss();
		try {
			JSONObject reply = new JSONObject(t);
			if (!"0".equals(reply.optString("result"))) {
				Toast.makeText(fragment.getActivity(), reply.optString("msg", "保存失败"), Toast.LENGTH_SHORT).show();
				return;
			}
			// This flag is set before finishing so MyActivitiesActivity knows to reload its list.
			MyActivitiesActivity.isNeedRefresh = true;
			Toast.makeText(fragment.getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
			Intent data = new Intent();
			// By now editorHtml has been through any picture upload callbacks, which swap local
			// paths for remote URLs in it before submitArticle runs.
			data.putExtra("value", fragment.editorHtml);
			fragment.getActivity().setResult(Activity.RESULT_OK, data);
			fragment.getActivity().finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		fragment.progressDialog.dismiss();
		Toast.makeText(fragment.getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
	}
}
