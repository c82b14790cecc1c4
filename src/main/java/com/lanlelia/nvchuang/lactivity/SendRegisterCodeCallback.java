package com.lanlelia.nvchuang.lactivity;

import android.widget.Toast;

import com.lanlelia.yingchuang.widget.CountDownButtonHelper;

import org.json.JSONObject;

/**
 * Reply of sendCode for registering: the loading dialog closes; the code is on its way while the
 * button counts down; on failure the countdown stops so the code can be asked again.
 */
public class SendRegisterCodeCallback extends OkGoReply {

    private final RegisterActivity activity;
    private final CountDownButtonHelper countDownButton;

    public SendRegisterCodeCallback(RegisterActivity activity, CountDownButtonHelper countDownButton) {
        super(activity);
        this.activity = activity;
        this.countDownButton = countDownButton;
    }

    @Override
    void onOk(JSONObject reply) {
        activity.dismissLoading();
        Toast.makeText(context, "验证码已发送", Toast.LENGTH_SHORT).show();
    }

    @Override
    void onFail() {
        activity.dismissLoading();
        countDownButton.stop();
    }
}
