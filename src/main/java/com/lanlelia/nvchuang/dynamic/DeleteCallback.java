/*
 * Handles the reply to deleting a post from either the feed or the detail screen. Each constructor
 * sets just one of the two owners, and both callbacks branch on whether the fragment is set.
 * Either way the loading dialog is dismissed first, and only a reply that Replies accepts changes
 * anything.
 */
package com.lanlelia.nvchuang.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.lanlelia.nvchuang.community.Replies;
import com.lanlelia.nvchuang.utils.MyApplication;

import http.AjaxCallBack;

/** delDynamic reply: the post leaves the feed; from its detail screen, the feed is told (ACTION_DYNAMIC_CHANGED) and the detail closes. */
class DeleteCallback extends AjaxCallBack<String> {
	private DynamicFragment fragment;
	private NewDynamicDetailsActivity activity;

	DeleteCallback(DynamicFragment fragment) {
		this.fragment = fragment;
	}

	DeleteCallback(NewDynamicDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		boolean ok = Replies.ok(Replies.parse(t));
		if (fragment != null) {
			fragment.progressDialog.dismiss();
			if (ok) {
				// Removes the row the delete dialog was opened for and hands the list back to the
				// adapter to redraw.
				fragment.dynamicList.remove(fragment.deletingDynamic);
				fragment.adapter.setModels(fragment.dynamicList);
			}
			Toast.makeText(fragment.getContext(), ok ? "删除成功" : "删除失败", Toast.LENGTH_SHORT).show();
		} else {
			activity.progressDialog.dismiss();
			Toast.makeText(activity, ok ? "删除成功" : "删除失败", Toast.LENGTH_SHORT).show();
			if (ok) {
				// DynamicReceiver treats any action other than ACTION_NEW_MSG as a reason to
				// reload the feed.
				Intent changed = new Intent(MyApplication.ACTION_DYNAMIC_CHANGED);
				changed.putExtra("deleted_id", activity.topicId);
				activity.sendBroadcast(changed);
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		if (fragment != null) {
			fragment.progressDialog.dismiss();
			Toast.makeText(fragment.getContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
		} else {
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
		}
	}
}
