/*
 * Appends one fileList page to the screen that built the callback, moves that screen's startIndex
 * to the new list size and redraws. Small helpers pick the screen's list, list view and loading
 * views, and done ends every outcome by hiding the loading view and stopping load-more.
 */
package com.lanlelia.nvchuang.community;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.model.FolderModel;

import org.json.JSONObject;

import java.util.List;

import http.AjaxCallBack;

/** fileList reply: the page is added to the file list and the next page starts after it. */
class FileListCallback extends AjaxCallBack<String> {
	private CommunityFilesActivity files;
	private CommunityFolderActivity folder;

	FileListCallback(CommunityFilesActivity activity) {
		this.files = activity;
	}

	FileListCallback(CommunityFolderActivity activity) {
		this.folder = activity;
	}

	private List<FolderModel> folders() {
		return files != null ? files.folders : folder.folders;
	}

	private XListView listView() {
		return files != null ? files.listView : folder.listView;
	}

	/**
	 * The failure panel appears only when no rows are shown; a failed later page leaves the
	 * existing rows visible.
	 */
	private void done(boolean failed, String msg) {
		LinearLayout loading = files != null ? files.loadingLayout : folder.loadingLayout;
		LinearLayout fail = files != null ? files.loadingFailLayout : folder.loadingFailLayout;
		TextView failText = files != null ? files.failText : folder.failText;
		loading.setVisibility(View.GONE);
		listView().stopLoadMore();
		if (failed && folders().isEmpty()) {
			fail.setVisibility(View.VISIBLE);
			failText.setText(msg);
		} else {
			fail.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(String t) {
		try {
			JSONObject reply = new JSONObject(t);
			// A result other than "0", or a missing data array, counts as failure and shows the
			// server's msg, or "暂无文件" if there is none.
			if (!"0".equals(reply.optString("result")) || reply.optJSONArray("data") == null) {
				done(true, reply.optString("msg", "暂无文件"));
				return;
			}
			List<FolderModel> page = new Gson().fromJson(reply.optJSONArray("data").toString(),
					new TypeToken<List<FolderModel>>() {
					}.getType());
			folders().addAll(page);
			// The next request starts at the total count, e.g. 20 rows plus a page of 20 gives
			// "40".
			String next = String.valueOf(folders().size());
			if (files != null) {
				files.startIndex = next;
				files.adapter.notifyDataSetChanged();
			} else {
				folder.startIndex = next;
				folder.adapter.notifyDataSetChanged();
			}
			// A page shorter than CommunityFolderActivity.pageSize disables load-more, on both
			// screens.
			listView().setPullLoadEnable(page.size() >= CommunityFolderActivity.pageSize);
			done(false, "");
		} catch (Exception e) {
			e.printStackTrace();
			done(true, "数据加载失败");
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		done(true, "网络连接失败");
	}
}
