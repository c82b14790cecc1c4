/*
 * Builds a WeChat text message whose text, title and description are all the course title, and
 * sends it through the activity's wxApi. A message with what 1 goes to Moments (WXSceneTimeline).
 * Any other value, not only 0, goes to a chat (WXSceneSession).
 */
package com.lanlelia.nvchuang.yc_minmba;

import android.os.Handler;
import android.os.Message;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

/** The share sheet's choice (message 0 = WeChat friends, 1 = Moments): shares the course through WeChat. */
class ShareHandler extends Handler {
    private final MinCourseAudioActivity activity;

    ShareHandler(MinCourseAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        WXTextObject text = new WXTextObject(activity.courseTitle);
        WXMediaMessage message = new WXMediaMessage(text);
        message.title = activity.courseTitle;
        message.description = activity.courseTitle;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each request gets a time-based tag: "course" followed by the current milliseconds.
        req.transaction = "course" + System.currentTimeMillis();
        req.message = message;
        req.scene = msg.what == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        activity.wxApi.sendReq(req);
    }
}
