/*
 * Offers four ways in: WeChat login, phone login, registration, and browsing without an account.
 * init wires all five clickable views to the single onClick switch. The WeChat branch only sends
 * an authorization request through the application's shared wxApi, so the login result arrives
 * outside this activity. Phone login and browsing finish this screen. Registration leaves it on
 * the back stack, so the user comes back here afterwards.
 */
package com.lanlelia.yingchuang.activity;

import android.content.Intent;
import android.view.View;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.application.MyApplication;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Login hub: WeChat login, phone login, register, or a look around without logging in. The
 * "logintype" extra ("0" from the app's start, "1" from inside the app) goes on to
 * PhoneLoginActivity as "type".
 */
public class LoginRegistActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in init and passed on unchanged; it is null when the launching intent carries no
     * such extra.
     */
    private String logintype;

    @Override
    public int initLayout() {
        return R.layout.activity_new_login;
    }

    @Override
    protected void init() {
        logintype = getIntent().getStringExtra("logintype");
        findViewById(R.id.wx_login_ll).setOnClickListener(this);
        findViewById(R.id.phonelogin).setOnClickListener(this);
        findViewById(R.id.phoneregister).setOnClickListener(this);
        findViewById(R.id.tolook).setOnClickListener(this);
        findViewById(R.id.tolook_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wx_login_ll:
                // Checked first so sendReq is never called without the WeChat client; the user
                // gets a toast instead.
                if (!MyApplication.wxApi.isWXAppInstalled()) {
                    ToastUtil.showShortToast("您还未安装微信客户端");
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    // snsapi_userinfo requests profile-level authorization; state is a fixed
                    // string that the WeChat SDK returns with its response.
                    req.scope = "snsapi_userinfo";
                    req.state = "yingchuang_wx_login";
                    MyApplication.wxApi.sendReq(req);
                }
                break;
            case R.id.phonelogin:
                Intent login = new Intent(this, PhoneLoginActivity.class);
                login.putExtra("type", logintype);
                startActivity(login);
                // Finishing removes the hub, so Back from phone login does not return to it.
                finish();
                break;
            case R.id.phoneregister:
                startActivity(RegisterActivity.class);
                break;
            case R.id.tolook:
            case R.id.tolook_tv:
                startActivity(MainActivity.class);
                finish();
                break;
        }
    }
}
