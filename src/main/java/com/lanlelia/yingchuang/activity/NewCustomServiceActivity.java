/*
 * Customer-service contact screen: tapping the phone number opens the dialer with that number, and
 * tapping the WeChat ID copies it to the clipboard. Both values are read from the TextViews at tap
 * time, so whatever text they hold then is used.
 */
package com.lanlelia.yingchuang.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.utils.ToastUtil;

/**
 * 客服页：点电话拨号，点微信号复制
 */
public class NewCustomServiceActivity extends BaseActivity implements View.OnClickListener {
    private TextView phone_tv, wechat_tv;

    @Override
    public int initLayout() {
        return R.layout.activity_custom_service;
    }

    @Override
    protected void init() {
        phone_tv = (TextView) findViewById(R.id.tv_phone);
        wechat_tv = (TextView) findViewById(R.id.tv_wechat);
        phone_tv.setOnClickListener(this);
        wechat_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone:
                // ACTION_DIAL only fills in the dialer and places no call, so no call permission
                // is needed; trim drops surrounding spaces from the displayed text.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone_tv.getText().toString().trim())));
                break;
            case R.id.tv_wechat:
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Replaces the clipboard's primary clip; "wechat" is only the clip's label, and
                // the copied text is the trimmed ID.
                cm.setPrimaryClip(ClipData.newPlainText("wechat", wechat_tv.getText().toString().trim()));
                ToastUtil.showShortToast("微信号已复制");
                break;
        }
    }
}
