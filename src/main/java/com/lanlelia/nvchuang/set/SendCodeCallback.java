package com.lanlelia.nvchuang.set;

import android.app.Activity;
import android.widget.Button;
import android.widget.Toast;

import com.lanlelia.nvchuang.utils.MyApplication;

import http.AjaxCallBack;

import org.json.JSONObject;

/**
 * Reply of sendCode: on success the shared verify-code countdown starts (it drives the button
 * until it runs out); otherwise the button is enabled again and the message shown.
 */
public class SendCodeCallback extends AjaxCallBack<String> {

	private final Activity activity;
	private final Button codeButton;

	public SendCodeCallback(FindPasswordActivity activity) {
		this.activity = activity;
		this.codeButton = activity.getSendCodeBtn();
	}

	public SendCodeCallback(BindPhoneActivity activity) {
		this.activity = activity;
		this.codeButton = activity.getCodeButton();
	}

	@Override
	public void onSuccess(String t) {
		try {
			JSONObject json = new JSONObject(t);
			if ("0".equals(json.optString("result"))) {
				Toast.makeText(activity, "验证码已发送", Toast.LENGTH_SHORT).show();
				MyApplication.verifyCodeTimer.start();
				return;
			}
			Toast.makeText(activity, json.optString("msg", "验证码发送失败"), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		codeButton.setEnabled(true);
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		Toast.makeText(activity, "网络连接失败", Toast.LENGTH_SHORT).show();
		codeButton.setEnabled(true);
	}
}
