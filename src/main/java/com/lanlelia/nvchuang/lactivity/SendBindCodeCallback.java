package com.lanlelia.nvchuang.lactivity;

import android.widget.Toast;

import com.lanlelia.yingchuang.widget.CountDownButtonHelper;

import org.json.JSONObject;

/**
 * Reply of sendCode for binding: the code is on its way while the button counts down; on failure
 * the countdown stops so the code can be asked again.
 */
public class SendBindCodeCallback extends OkGoReply {

    private final CountDownButtonHelper countDownButton;

    public SendBindCodeCallback(NewBindPhoneActivity activity, CountDownButtonHelper countDownButton) {
        super(activity);
        this.countDownButton = countDownButton;
    }

    @Override
    void onOk(JSONObject reply) {
        Toast.makeText(context, "验证码已发送", Toast.LENGTH_SHORT).show();
    }

    @Override
    void onFail() {
        countDownButton.stop();
    }
}
