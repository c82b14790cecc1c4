/*
 * About screen. It shows the version text from SystemUtil and opens three destinations: the guide
 * pages with type "1", and the service agreement and privacy policy in MyWebViewActivity.
 */
package com.lanlelia.yingchuang.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.utils.SystemUtil;

/**
 * 关于我们：版本号、功能介绍(引导页)、服务协议、隐私政策
 */
public class NewAboutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int initLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.version_name)).setText("版本 " + SystemUtil.getVersion(this));
        findViewById(R.id.id_guide_ll).setOnClickListener(this);
        findViewById(R.id.tv_fuwu).setOnClickListener(this);
        findViewById(R.id.tv_yinsi).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_guide_ll:
                Intent intent = new Intent(this, GuideActivity.class);
                // SplashActivity opens the same guide with type "0" on the first launch of a
                // version; here it is opened from inside the app with "1".
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.tv_fuwu:
                // The first argument becomes the web page's title bar text.
                MyWebViewActivity.startWebView(this, "服务协议", "https://docs.example/index.php?s=/About/disclaimers.html");
                break;
            case R.id.tv_yinsi:
                MyWebViewActivity.startWebView(this, "隐私政策", "https://docs.example/index.php?s=/About/privacy");
                break;
        }
    }
}
