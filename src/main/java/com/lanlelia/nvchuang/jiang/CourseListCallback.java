/*
 * Drives the course screen through one request: onStart shows the loading view and hides the
 * failure view, then onSuccess or onFailure hides the loading view and either fills the adapter or
 * shows the failure view with a message.
 */
package com.lanlelia.nvchuang.jiang;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.model.CommunityCourseListModel;

import org.json.JSONObject;

import java.util.List;

import http.AjaxCallBack;

/** communityCourseList reply: shows the courses, or the failure view. */
class CourseListCallback extends AjaxCallBack<String> {
	private final CommunityCourseActivity activity;

	CourseListCallback(CommunityCourseActivity activity) {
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
			// A result other than "0", or no data array, counts as failure; the server's msg is
			// shown, or 暂无课程 when the reply has no msg.
			if (!"0".equals(reply.optString("result")) || reply.optJSONArray("data") == null) {
				fail(reply.optString("msg", "暂无课程"));
				return;
			}
			// The array is turned back into text for Gson; the parsed list is kept on the activity
			// as well as handed to the adapter.
			activity.courseList = new Gson().fromJson(reply.optJSONArray("data").toString(),
					new TypeToken<List<CommunityCourseListModel>>() {
					}.getType());
			activity.adapter.setData(activity.courseList);
		} catch (Exception e) {
			e.printStackTrace();
			fail("数据加载失败");
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.loadingLayout.setVisibility(View.GONE);
		fail("网络连接失败");
	}

	/**
	 * Only shows the failure view and text; hiding the loading view is left to the caller.
	 */
	private void fail(String msg) {
		activity.loadingFailLayout.setVisibility(View.VISIBLE);
		activity.failTextView.setText(msg);
	}
}
