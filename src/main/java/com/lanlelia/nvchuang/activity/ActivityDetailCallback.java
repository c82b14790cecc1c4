package com.lanlelia.nvchuang.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;

import com.google.gson.Gson;
import com.lanlelia.nvchuang.common.tab.SlidingTabLayout;
import com.lanlelia.nvchuang.model.ActivityDetailModel;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;

import org.json.JSONObject;

import http.AjaxCallBack;

/**
 * The detail reply of NewActivityDetailActivity: the model goes into the screen's intent (with its body as "value" and
 * the body's pictures as "images", as the editor tabs read them there), the tabs are shown, and the model goes out by
 * broadcast.
 */
class ActivityDetailCallback extends AjaxCallBack<String> {
	private final FragmentActivity activity;
	private final View loadingLayout, loadingFailLayout;
	private final String modelKey, actionKey;

	ActivityDetailCallback(NewActivityDetailActivity activity) {
		this(activity, activity.loadingLayout, activity.loadingFailLayout, NewActivityDetailActivity.modelKey,
				NewActivityDetailActivity.actionKey);
	}

	ActivityDetailCallback(FragmentActivity activity, View loadingLayout, View loadingFailLayout, String modelKey, String actionKey) {
		this.activity = activity;
		this.loadingLayout = loadingLayout;
		this.loadingFailLayout = loadingFailLayout;
		this.modelKey = modelKey;
		this.actionKey = actionKey;
	}

	@Override
	public void onStart() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingFailLayout.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(String t) {
		loadingLayout.setVisibility(View.GONE);
		try {
			JSONObject reply = new JSONObject(t);
			if (!"0".equals(reply.optString("result")) || reply.optJSONObject("data") == null) {
				loadingFailLayout.setVisibility(View.VISIBLE);
				return;
			}
			ActivityDetailModel model = new Gson().fromJson(reply.optJSONObject("data").toString(), ActivityDetailModel.class);
			activity.getIntent().putExtra(modelKey, model);
			showTabs(activity, model);
			Intent intent = new Intent(actionKey);
			intent.putExtra(modelKey, model);
			activity.sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
			loadingFailLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		loadingLayout.setVisibility(View.GONE);
		loadingFailLayout.setVisibility(View.VISIBLE);
	}

	/** Puts the body and its pictures into the screen's intent, then lets the pager (whose tabs wait for the model) make them. */
	static void showTabs(FragmentActivity activity, ActivityDetailModel model) {
		ArrayList<String> images = new ArrayList<String>();
		Spanned body = Html.fromHtml(model.getContent() == null ? "" : model.getContent());
		for (ImageSpan span : body.getSpans(0, body.length(), ImageSpan.class)) {
			images.add(span.getSource());
		}
		activity.getIntent().putExtra("value", model.getContent()).putStringArrayListExtra("images", images);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp);
		pager.getAdapter().notifyDataSetChanged();
		((SlidingTabLayout) activity.findViewById(R.id.activity_sliding_tab)).setViewPager(pager);
	}
}
