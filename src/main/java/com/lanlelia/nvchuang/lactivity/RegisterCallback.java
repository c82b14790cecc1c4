package com.lanlelia.nvchuang.lactivity;

import android.widget.Toast;

import com.lanlelia.nvchuang.utils.MyApplication;

import org.json.JSONObject;

/**
 * Reply of userRegister: the account exists; its name is kept for the login screen and this
 * screen closes.
 */
public class RegisterCallback extends OkGoReply {

    private final RegisterActivity activity;
    private final String username;

    public RegisterCallback(RegisterActivity activity, String username) {
        super(activity);
        this.activity = activity;
        this.username = username;
    }

    @Override
    void onOk(JSONObject reply) {
        MyApplication.setAccessToken(username);
        Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
