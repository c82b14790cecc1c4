/*
 * Closes the share dialog and sends the invitation as a plain text message to a WeChat chat
 * through the shared MyApplication.wxApi, after checking that the API exists and WeChat is
 * installed.
 */
package com.lanlelia.nvchuang.contact;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lanlelia.nvchuang.utils.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

/**
 * Sends the invitation text to a WeChat chat.
 */
public class InviteWechatListener implements View.OnClickListener {

	private final ClassmatesActivity activity;
	private final String message;

	public InviteWechatListener(ClassmatesActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		activity.shareDialog.dismiss();
		share(activity, message);
	}

	static void share(Context context, String text) {
		// Without the API or the app, a toast is shown and nothing is sent.
		if (MyApplication.wxApi == null || !MyApplication.wxApi.isWXAppInstalled()) {
			Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
			return;
		}
		WXTextObject textObject = new WXTextObject(text);
		WXMediaMessage msg = new WXMediaMessage(textObject);
		msg.description = text;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time keeps each request's transaction id distinct: "invite" followed by the
		// millisecond count.
		req.transaction = "invite" + System.currentTimeMillis();
		req.message = msg;
		// WXSceneSession sends to a chat, not to moments or favourites.
		req.scene = SendMessageToWX.Req.WXSceneSession;
		MyApplication.wxApi.sendReq(req);
	}
}
