/*
 * After a successful publish it marks the fragment as published, clears the stored group id and
 * flags the list for reload. It then opens DeliverSuccessActivity with the fragment's title, HTML
 * and cover plus the server's id and url, and finishes the host. A failure only shows a toast, so
 * the editor and its content stay for another try.
 */
package com.lanlelia.nvchuang.activity;

import android.content.Intent;
import android.widget.Toast;

import com.lanlelia.nvchuang.utils.MyApplication;

import org.json.JSONObject;

import http.AjaxCallBack;

/** articleEdit reply for a new article: the draft is dropped, the list reloads, and the "published" page opens. */
class ArticleSubmitCallback extends AjaxCallBack<String> {
	private final EditArticleFragment fragment;

	ArticleSubmitCallback(EditArticleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String t) {
		fragment.progressDialog.dismiss();
		try {
			JSONObject reply = new JSONObject(t);
			// A result other than "0" keeps the editor open with its content intact.
			if (!"0".equals(reply.optString("result"))) {
				Toast.makeText(fragment.getActivity(), reply.optString("msg", "发表失败"), Toast.LENGTH_SHORT).show();
				return;
			}
			JSONObject data = reply.optJSONObject("data");
			fragment.published = true;
			MyApplication.setGroupId("");
			// A static flag, so it outlives this screen.
			MyActivitiesActivity.isNeedRefresh = true;
			Intent intent = new Intent(fragment.getActivity(), DeliverSuccessActivity.class);
			// A missing data object gives an empty id and url instead of failing.
			intent.putExtra(DeliverSuccessActivity.EXTRA_ID, data == null ? "" : data.optString("id"));
			// The title is read when the reply arrives, so edits made while the request was
			// pending are what the success page shows.
			intent.putExtra(DeliverSuccessActivity.EXTRA_TITLE, fragment.titleEdit.getText().toString().trim());
			intent.putExtra(DeliverSuccessActivity.EXTRA_CONTENT, fragment.editorHtml);
			intent.putExtra(DeliverSuccessActivity.EXTRA_IMAGE, fragment.coverUrl);
			intent.putExtra(DeliverSuccessActivity.EXTRA_TYPE, EditArticleFragment.articleType);
			intent.putExtra(DeliverSuccessActivity.EXTRA_URL, data == null ? "" : data.optString("url"));
			fragment.startActivity(intent);
			// The success page is started first, and then the editor's host is closed.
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
