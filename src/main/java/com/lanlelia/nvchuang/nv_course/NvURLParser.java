package com.lanlelia.nvchuang.nv_course;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import com.lanlelia.nvchuang.utils.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/** A page to share (ALBUM: a course); shareTo sends it to WeChat. */
class NvURLParser {
    static final String ALBUM = "album";

    final String type;
    final String targetUrl;

    /** Of the page's id, title, description, url, picture, kind and link, a share uses the kind and link. */
    NvURLParser(String id, String title, String description, String url, String imageUrl, String type, String targetUrl) {
        this.type = type;
        this.targetUrl = targetUrl;
    }

    /** Shares the page to the WeChat moments (true) or to a friend (false). */
    static void shareTo(boolean moments, Activity activity, NvURLParser page, ShareSocialTxtConfig text, Message msg) {
        if (MyApplication.wxApi == null || !MyApplication.wxApi.isWXAppInstalled()) {
            Toast.makeText(activity, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = page.targetUrl;
        WXMediaMessage media = new WXMediaMessage(webpage);
        media.title = text.title;
        media.description = text.text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = page.type + msg.what + System.currentTimeMillis();
        req.message = media;
        req.scene = moments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        MyApplication.wxApi.sendReq(req);
    }
}
