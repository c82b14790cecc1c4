package com.lanlelia.yingchuang.application;

import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.litepal.LitePal;

/**
 * The app's Application: on top of the older screens' setup (the nvchuang MyApplication, which
 * also holds wxApi and getInstance()), sets AppSetting's preferences, gives ToastUtil its context,
 * opens LitePal's download records and registers wxApi with this app's WeChat id for the login,
 * share and pay screens.
 */
public class MyApplication extends com.lanlelia.nvchuang.utils.MyApplication {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    @Override
    public void onCreate() {
        super.onCreate();
        AppSetting.getInstance().init(this);
        ToastUtil.init(this);
        LitePal.initialize(this);
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
    }
}
