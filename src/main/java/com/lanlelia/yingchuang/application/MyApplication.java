package com.lanlelia.yingchuang.application;

import android.app.Application;

import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.litepal.LitePal;

/**
 * The app's Application: sets AppSetting's preferences, gives ToastUtil its context, opens LitePal's
 * download records and registers the WeChat API that the login, share and pay screens use through
 * {@link #wxApi}.
 */
public class MyApplication extends Application {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static IWXAPI wxApi;
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppSetting.getInstance().init(this);
        ToastUtil.init(this);
        LitePal.initialize(this);
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
    }
}
