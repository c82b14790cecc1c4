package com.lanlelia.nvchuang.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/** Shares a link to WeChat through MyApplication.wxApi. */
public class ShareUtils {
    /**
     * scene: 0 a chat, 1 the moments. type 0: a web page. thumb: the JPEG/PNG bytes of the preview
     * (null for none). Answers "1" when sent, "-2" when WeChat is not installed, "-1" when its
     * version cannot share.
     */
    public static String share(Context context, int scene, int type, String url, String title, String description,
                               byte[] thumb) {
        IWXAPI api = MyApplication.wxApi;
        if (api == null || !api.isWXAppInstalled()) {
            return "-2";
        }
        if (api.getWXAppSupportAPI() <= 0) {
            return "-1";
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = description;
        message.thumbData = thumb;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req) ? "1" : "-1";
    }
}
