/*
 * Binds a phone number to the account that is currently logged in. The phone field starts with the
 * stored number. getCode validates it, starts a 60-second countdown on the button right away and
 * asks the server to send a code. It stops the countdown when the request fails or the server
 * answers with a non-zero result. bindPhone validates the phone and the code, posts them with the
 * current user id, and on result "0" saves the phone to AppSetting and closes. Both requests
 * encode their parameters and decode the reply through MyUtils in the same way.
 */
package com.lanlelia.yingchuang.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.RegexUtil;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.CountDownButtonHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方登录：给当前(微信)登录的账号绑定手机号
 */
public class ThirdLoginActivity extends BaseActivity implements View.OnClickListener {
    EditText phone_et;
    EditText code_et;
    Button getCode_btn;
    Button submit_btn;
    RelativeLayout delete_num;
    RelativeLayout delete_code;

    @Override
    public int initLayout() {
        return R.layout.activity_third_login;
    }

    @Override
    protected void init() {
        // Starts from the phone already stored for the user, which may be empty.
        phone_et.setText(AppSetting.getInstance().getUserPhone());
        getCode_btn.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
        delete_num.setOnClickListener(this);
        delete_code.setOnClickListener(this);
        // Each watcher toggles only its own clear button as its field's text changes.
        phone_et.addTextChangedListener(new ShowOnInput(delete_num));
        code_et.addTextChangedListener(new ShowOnInput(delete_code));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_phone_get_code_btn:
                getCode();
                break;
            case R.id.bind_phone_submit_btn:
                bindPhone();
                break;
            case R.id.id_delete_num:
                phone_et.setText("");
                break;
            case R.id.id_delete_code:
                code_et.setText("");
                break;
        }
    }

    /**
     * Shared check for both requests. It returns the trimmed number, or null after a toast when
     * the number is empty or fails RegexUtil.isMobileNumber, so callers simply return on null.
     */
    private String checkedPhone() {
        String phone = phone_et.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("请填写手机号");
            return null;
        }
        if (!RegexUtil.isMobileNumber(phone)) {
            ToastUtil.showShortToast("请输入正确的手机号");
            return null;
        }
        return phone;
    }

    /**
     * 绑定手机号码（同BindPhoneActivity的bindWXNewios，账号取当前登录用户）
     */
    private void bindPhone() {
        // Final so the callback stores exactly the number that was sent, even if the field has
        // been edited since.
        final String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        String code = code_et.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast("请填写验证码");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "bindWXNewios");
        // The server links the phone to the account given by current_uid, which is the user id
        // stored locally.
        map.put("current_uid", AppSetting.getUserId());
        map.put("code", code);
        map.put("phone", phone);
        // Both onSuccess and onError dismiss the loading indicator, so it is hidden once the
        // request ends either way.
        showLoading();
        OkGo.post("http://service.example")
                .params("para", MyUtils.getParamStr(new JSONObject(map).toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                            // The server's message is shown whatever the result; optString yields
                            // an empty string when it is missing.
                            ToastUtil.showShortToast(jsonObject.optString("message"));
                            // Only result "0" counts as success. The phone is then stored locally
                            // so that later reads of AppSetting see the new number. Any other
                            // result leaves the screen open for another try, and a missing result
                            // key ends up in the catch.
                            if ("0".equals(jsonObject.getString("result"))) {
                                AppSetting.getInstance().setUserPhone(phone);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }

    private void getCode() {
        String phone = checkedPhone();
        if (phone == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "sendCode");
        map.put("type", "1");
        map.put("reg", "0");
        map.put("phone", phone);
        // Started before the request, so the countdown covers the wait for the server; the
        // callbacks below stop it early when no code was sent.
        final CountDownButtonHelper helper = new CountDownButtonHelper(getCode_btn, "获取验证码 (60s)", 60, 1);
        helper.start();
        OkGo.post("http://service.example")
                .params("para", MyUtils.getParamStr(new JSONObject(map).toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                            ToastUtil.showShortToast(jsonObject.optString("message"));
                            // A non-zero result stops the countdown early; on "0" it runs to the
                            // end.
                            if (!"0".equals(jsonObject.getString("result"))) {
                                helper.stop();
                            }
                        } catch (JSONException e) {
                            // A reply that cannot be parsed also stops the countdown, as if the
                            // send had failed.
                            e.printStackTrace();
                            helper.stop();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network or HTTP failure stops the countdown too, so every failed path
                        // ends it.
                        helper.stop();
                    }
                });
    }

    /**
     * 输入时显示对应的清除按钮
     */
    private static class ShowOnInput implements TextWatcher {
        private final View clearView;

        ShowOnInput(View clearView) {
            this.clearView = clearView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the clear button while the field holds at least one character and hides it
            // (GONE) when the field is empty. For example, deleting the last character gives
            // length 0 and hides it.
            clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
