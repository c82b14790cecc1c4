package com.lanlelia.nvchuang.activity;

import android.widget.Toast;

import com.lanlelia.nvchuang.community.used.Constants;
import com.qiniu.auth.JSONObjectRet;

import org.json.JSONObject;

/** One picture uploaded: its remote URL replaces the local path in the HTML; then the next picture, or the article is sent. */
class ModifyImageUploadCallback extends JSONObjectRet {
	private final ModifyActivityContentFragment fragment;
	private final String localPath;

	ModifyImageUploadCallback(ModifyActivityContentFragment fragment, String localPath) {
		this.fragment = fragment;
		this.localPath = localPath;
	}

	@Override
	public void onSuccess(JSONObject resp) {
		String url = Constants.QINIU_PATH + "/" + resp.optString("key");
		fragment.editorHtml = fragment.editorHtml.replace(localPath, url);
		if (fragment.uploadAttempts < fragment.pendingImages.size()) {
			fragment.uploadImage(fragment.pendingImages.get(fragment.uploadAttempts));
		} else {
			fragment.submitArticle();
		}
	}

	@Override
	public void onFailure(Exception ex) {
		fragment.uploadAttempts = 0;
		fragment.progressDialog.dismiss();
		Toast.makeText(fragment.getActivity(), "图片上传失败,请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
