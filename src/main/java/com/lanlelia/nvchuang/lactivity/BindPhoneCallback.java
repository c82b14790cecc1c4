package com.lanlelia.nvchuang.lactivity;

import android.content.Intent;
import android.widget.Toast;

import com.lanlelia.nvchuang.main.MainTabActivity;
import com.lanlelia.nvchuang.utils.MyApplication;

import org.json.JSONObject;

/**
 * Reply of bindWXNewios: the phone is bound to the WeChat account; the user goes on to the main tabs.
 */
public class BindPhoneCallback extends OkGoReply {

    private final NewBindPhoneActivity activity;

    public BindPhoneCallback(NewBindPhoneActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    void onOk(JSONObject reply) {
        MyApplication.setPhone(activity.phone_et.getText().toString().trim());
        Toast.makeText(activity, "绑定成功", Toast.LENGTH_SHORT).show();
        activity.startActivity(new Intent(activity, MainTabActivity.class));
        activity.finish();
    }
}
