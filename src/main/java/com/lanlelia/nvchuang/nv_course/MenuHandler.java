package com.lanlelia.nvchuang.nv_course;

import android.os.Handler;
import android.os.Message;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * The chosen menu item (msg.what). With the share button's tag "1": 0 shares the course to a
 * WeChat friend, 1 to the moments. Otherwise it was the pay menu: 0 asks to pay by WeChat, 1 pays
 * from the balance.
 */
class MenuHandler extends Handler {
    private final NvCourseStoreDetailActivity activity;

    MenuHandler(NvCourseStoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if ("1".equals(activity.rightBtn.getTag())) {
            if (activity.courseDetail == null) {
                return;
            }
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = activity.courseDetail.getShareUrl();
            WXMediaMessage media = new WXMediaMessage(page);
            media.title = activity.courseName;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = media;
            req.scene = msg.what == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            activity.wxApi.sendReq(req);
        } else if (msg.what == 0) {
            activity.showPurchaseDialog();
        } else if (msg.what == 1) {
            activity.requestBalancePay(activity.courseId);
        }
    }
}
