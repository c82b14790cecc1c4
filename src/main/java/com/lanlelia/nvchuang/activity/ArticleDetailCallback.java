package com.lanlelia.nvchuang.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.lanlelia.nvchuang.model.ActivityDetailModel;

import org.json.JSONObject;

import http.AjaxCallBack;

/** The detail reply of NewArticleDetailActivity: as ActivityDetailCallback's, the model goes into the screen's intent, the tabs are shown, and the model goes out by broadcast. */
class ArticleDetailCallback extends AjaxCallBack<String> {
	private final NewArticleDetailActivity activity;

	ArticleDetailCallback(NewArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.loadingFailLayout.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(String t) {
		activity.loadingLayout.setVisibility(View.GONE);
		try {
			JSONObject reply = new JSONObject(t);
			if (!"0".equals(reply.optString("result")) || reply.optJSONObject("data") == null) {
				activity.loadingFailLayout.setVisibility(View.VISIBLE);
				return;
			}
			ActivityDetailModel model = new Gson().fromJson(reply.optJSONObject("data").toString(), ActivityDetailModel.class);
			activity.getIntent().putExtra(NewArticleDetailActivity.modelKey, model);
			ActivityDetailCallback.showTabs(activity, model);
			Intent intent = new Intent(NewArticleDetailActivity.actionKey);
			intent.putExtra(NewArticleDetailActivity.modelKey, model);
			activity.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
			activity.loadingFailLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.loadingFailLayout.setVisibility(View.VISIBLE);
	}
}
