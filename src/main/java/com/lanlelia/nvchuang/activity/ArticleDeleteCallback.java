/*
 * Handles the delete reply for one id. On success it removes the matching entries, redraws the
 * list and updates the no-data view. The progress dialog is closed on every path through both
 * outcomes.
 */
package com.lanlelia.nvchuang.activity;

import android.view.View;
import android.widget.Toast;

import com.lanlelia.nvchuang.model.ActivityModel;

import org.json.JSONObject;

import java.util.Iterator;

import http.AjaxCallBack;

/** articleDel reply: on success the item with id leaves the list. */
class ArticleDeleteCallback extends AjaxCallBack<String> {
	private final MyActivitiesActivity activity;
	private final String id;

	ArticleDeleteCallback(MyActivitiesActivity activity, String id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	public void onSuccess(String t) {
		// Dismisses only while the dialog is still showing.
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		try {
			JSONObject reply = new JSONObject(t);
			if ("0".equals(reply.optString("result"))) {
				// Removing through the iterator avoids a ConcurrentModificationException. Every
				// entry with the id is removed; if none matches, the list is left as it was.
				Iterator<ActivityModel> it = activity.activities.iterator();
				while (it.hasNext()) {
					// Calling equals on id means an entry with a null id does not throw; id itself
					// must not be null.
					if (id.equals(it.next().getId())) {
						it.remove();
					}
				}
				activity.adapter.setData(activity.activities);
				activity.noDataLayout.setVisibility(activity.activities.isEmpty() ? View.VISIBLE : View.GONE);
				Toast.makeText(activity, "删除成功", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, reply.optString("msg", "删除失败"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// A reply that cannot be parsed is only logged; no toast is shown and the list stays
			// unchanged.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		Toast.makeText(activity, "删除失败,请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
