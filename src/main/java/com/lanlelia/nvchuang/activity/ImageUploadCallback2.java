package com.lanlelia.nvchuang.activity;

import android.widget.Toast;

import com.lanlelia.nvchuang.community.used.Constants;
import com.qiniu.auth.JSONObjectRet;

import org.json.JSONObject;

/** One picture uploaded: its remote URL replaces the local path in the HTML; then the next picture, or the activity is sent. */
class ImageUploadCallback2 extends JSONObjectRet {
	private final EditActivityFragment fragment;
	private final String localPath;

	ImageUploadCallback2(EditActivityFragment fragment, String localPath) {
		this.fragment = fragment;
		this.localPath = localPath;
	}

	@Override
	public void onSuccess(JSONObject resp) {
		String url = Constants.QINIU_PATH + "/" + resp.optString("key");
		fragment.html = fragment.html.replace(localPath, url);
		if (fragment.imgPos < fragment.imgTmp.size()) {
			fragment.uploadImage(fragment.imgTmp.get(fragment.imgPos));
		} else {
			fragment.submitArticle();
		}
	}

	@Override
	public void onFailure(Exception ex) {
		fragment.imgPos = 0;
		fragment.progressDialog.dismiss();
		Toast.makeText(fragment.getActivity(), "图片上传失败,请稍后重试", Toast.LENGTH_SHORT).show();
	}
}
