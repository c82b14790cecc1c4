/*
 * Backs a file space screen's create menu. createFolder asks for a name, posts fileAdd with the
 * community and parent ids from the screen's launch intent, and feeds a successful reply into the
 * screen's own onActivityResult as result 511. pickUploadFile opens a system picker for any
 * openable file. Delivery works only when the activity is CommunityFilesActivity or
 * CommunityFolderActivity.
 */
package com.lanlelia.nvchuang.community;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;

import org.json.JSONObject;

import http.AjaxCallBack;

/** The create menu of a community file space: a new folder (fileAdd, is_dir 1), or a file picked for upload (result 1). */
class FileSpaceActions {
	static void createFolder(final Activity activity) {
		final EditText nameEdit = new EditText(activity);
		new AlertDialog.Builder(activity).setTitle("创建文件夹").setView(nameEdit)
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The name is trimmed; an empty one shows a toast and sends nothing, and
						// the dialog has already closed.
						final String name = nameEdit.getText().toString().trim();
						if (name.length() == 0) {
							Toast.makeText(activity, "文件夹名称不能为空", Toast.LENGTH_SHORT).show();
							return;
						}
						try {
							JSONObject json = new JSONObject();
							json.put("action", "fileAdd");
							json.put("user_id", MyApplication.getUid());
							json.put("community_id", activity.getIntent().getStringExtra("community_id"));
							json.put("parent_id", activity.getIntent().getStringExtra("parent_id"));
							json.put("file_name", name);
							// Size and type are sent empty since a folder has neither.
							json.put("file_size", "");
							json.put("file_type", "");
							json.put("is_dir", "1");
							HttpRequest.post(json.toString(), new AjaxCallBack<String>() {
								@Override
								public void onSuccess(String t) {
									try {
										JSONObject reply = new JSONObject(t);
										JSONObject data = reply.optJSONObject("data");
										// Only result "0" with a data object counts as success;
										// otherwise the server's msg, or "创建失败", is shown.
										if ("0".equals(reply.optString("result")) && data != null) {
											Intent result = new Intent();
											result.putExtra("doc_id", data.optString("doc_id"));
											// The result carries only doc_id and the trimmed name.
											result.putExtra("name", name);
											deliver(activity, result);
										} else {
											Toast.makeText(activity, reply.optString("msg", "创建失败"), Toast.LENGTH_SHORT).show();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								@Override
								public void onFailure(Throwable t, String strMsg) {
									Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).show();
	}

	/** The new folder goes through the screen's result 511, which puts it at the top of the list. */
	private static void deliver(Activity activity, Intent result) {
		// The screens get request code 0 and result 511 through a direct call, not through the
		// activity framework.
		if (activity instanceof CommunityFilesActivity) {
			((CommunityFilesActivity) activity).onActivityResult(0, 511, result);
		} else {
			((CommunityFolderActivity) activity).onActivityResult(0, 511, result);
			// This screen's 511 is made for uploads (a file row): the new row is a folder.
			((CommunityFolderActivity) activity).folders.get(0).setIsDir("1");
		}
	}

	/**
	 * The choice comes back to the screen's onActivityResult with request code 1, from a chooser
	 * titled "选择文件".
	 */
	static void pickUploadFile(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), 1);
	}
}
