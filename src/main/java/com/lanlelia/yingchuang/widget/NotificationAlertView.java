package com.lanlelia.yingchuang.widget;

import android.content.Context;

/** Asks the user to turn on notifications: left = later, right = go to the settings. */
public class NotificationAlertView extends UIAlertView {

    public NotificationAlertView(Context context) {
        super(context, "开启通知", "开启消息通知，及时获取课程、直播和活动提醒", "以后再说", "去开启");
    }
}
