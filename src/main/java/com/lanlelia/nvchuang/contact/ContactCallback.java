package com.lanlelia.nvchuang.contact;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import http.AjaxCallBack;

import org.json.JSONObject;

/**
 * Reads a decrypted reply of this package's requests: result "0" hands the text of "data" to
 * onData; any other result, a bad reply or no reply goes to onFail with the message to show.
 */
abstract class ContactCallback extends AjaxCallBack<String> {

	final Context context;

	ContactCallback(Context context) {
		this.context = context;
	}

	abstract void onData(String data) throws Exception;

	void onFail(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String t) {
		try {
			JSONObject reply = new JSONObject(t);
			if ("0".equals(reply.optString("result"))) {
				onData(reply.optString("data"));
			} else {
				onFail(reply.optString("msg", "加载失败"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			onFail("数据错误");
		}
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		onFail("网络连接失败");
	}

	/** Hides the loading view; on a failure shows the failure view with its text. */
	static void loaded(View loading, View failLayout, TextView failText, String failMsg) {
		loading.setVisibility(View.GONE);
		if (failMsg != null) {
			failText.setText(failMsg);
			failLayout.setVisibility(View.VISIBLE);
		}
	}
}
