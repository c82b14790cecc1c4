/*
 * Registers a new account: setListener wires four input fields, each with its own clear button,
 * plus a send-code button and a register button, and onClick routes taps to getCode or onRegister.
 * getCode checks the account and sets type to "0" when RegexUtil.isEmal accepts it or "1"
 * otherwise, then starts a countdown on the code button and posts a sendCode request. onRegister
 * checks that every field is filled and that both passwords match, then posts userRegister; on
 * result "0" it stores the account in AppSetting and moves to PhoneLoginActivity. Both requests
 * turn a JSON map into the single "para" field through MyUtils.getParamStr and read replies
 * through MyUtils.getResultStr.
 */
package com.lanlelia.yingchuang.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.registBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.RegexUtil;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.CountDownButtonHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "RegisterActivity";
    /**
     * Input and control views, filled by RegisterActivity_ViewBinding; they are null before
     * binding and again after unbind.
     */
    EditText regist_username_et;
    EditText regist_code_et;
    EditText regist_new_pwd_et;
    EditText regist_pwd_check_et;

    Button get_code_btn;
    TextView regist;
    RelativeLayout delete_username;
    RelativeLayout delete_pwd;
    RelativeLayout delete_pwd2;
    RelativeLayout delete_code;

    /**
     * Account kind sent with sendCode: "0" when RegexUtil.isEmal accepts the input, "1" otherwise;
     * getCode resets it on each call.
     */
    private String type;

    @Override
    protected void init() {
        // setListener dereferences every bound view, so the binding must already have filled the
        // fields or it throws NullPointerException.
        setListener();
    }

    private void setListener() {
        delete_username.setOnClickListener(this);
        delete_pwd.setOnClickListener(this);
        delete_pwd2.setOnClickListener(this);
        delete_code.setOnClickListener(this);
        regist.setOnClickListener(this);
        get_code_btn.setOnClickListener(this);

        // Each watcher shows its field's clear button after any edit, including one that empties
        // the field; only onClick hides the buttons again.
        regist_username_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                delete_username.setVisibility(View.VISIBLE);
            }
        });
        regist_code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                delete_code.setVisibility(View.VISIBLE);
            }
        });
        regist_new_pwd_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                delete_pwd.setVisibility(View.VISIBLE);
            }
        });
        regist_pwd_check_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                delete_pwd2.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each clear case empties its field before hiding its button; the order matters because
        // setText("") fires the field's watcher, which would make the button visible again if it
        // ran last.
        switch (v.getId()) {
            case R.id.id_delete_num:
                regist_username_et.setText("");
                delete_username.setVisibility(View.GONE);
                break;
            case R.id.id_delete_code:
                regist_code_et.setText("");
                delete_code.setVisibility(View.GONE);
                break;
            case R.id.id_delete_password:
                regist_new_pwd_et.setText("");
                delete_pwd.setVisibility(View.GONE);
                break;
            case R.id.id_delete_pwd2:
                regist_pwd_check_et.setText("");
                delete_pwd2.setVisibility(View.GONE);
                break;
            case R.id.register:
                onRegister();
                break;
            case R.id.register_get_code_btn:
                getCode();
                break;
            //服务协议
            case R.id.tv_fuwu:
                // Opens the agreement page in MyWebViewActivity with a title and URL; the privacy
                // case below passes the same URL under a different title.
                MyWebViewActivity.startWebView(this, "服务协议","http://web.example/index.php?s=/About/disclaimers.html");
                break;
            //隐私政策
            case R.id.tv_yinsi:
                MyWebViewActivity.startWebView(this, "隐私政策" ,"http://web.example/index.php?s=/About/disclaimers.html");
                break;
        }
    }

    private void onRegister() {
        final String username_str = regist_username_et.getText().toString();
        // Checks run in field order and stop at the first failure, so at most one toast shows per
        // tap; an all-space entry is not empty and passes these checks.
        if (TextUtils.isEmpty(username_str)) {
            ToastUtil.showShortToast("账号不能为空");
            return;
        }


        String code = regist_code_et.getText().toString();

        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShortToast("请输入验证码");
            return;
        }

        String password = regist_new_pwd_et.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShortToast("请输入密码");
            return;
        }
        String passwordCheck = regist_pwd_check_et.getText().toString();
        if (TextUtils.isEmpty(passwordCheck)) {
            ToastUtil.showShortToast("请输入密码");
            return;
        }
        // Exact, case-sensitive comparison: "abc" against "abc " fails here and no request is
        // sent.
        if (!password.equals(passwordCheck)) {
            ToastUtil.showShortToast("两次输入的密码不一致");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("action", "userRegister");
        // The account field can hold either kind, so source marks which: "0" for input
        // RegexUtil.isEmal accepts and "1" for anything else, while the raw text always goes under
        // the "phone" key.
        map.put("source", RegexUtil.isEmal(username_str) ? "0" : "1");
        map.put("code", code);
        map.put("password", password);
        map.put("phone", username_str);
        // The map becomes one JSON object string, and MyUtils.getParamStr turns that string into
        // the single "para" form value.
        String jsonPass = new JSONObject(map).toString();

        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(jsonPass))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        // Any '<' in the body is taken as a non-JSON page, so the
                        // network-unavailable toast is shown and no parsing happens.
                        if(response.contains("<")){
                            ToastUtil.showLongToast("网络不可用，连接不到服务器");
                            dismissLoading();
                        }else {
                            String msg = null;
                            String code = null;
                            // If "result" parses but "message" is missing, code keeps its value,
                            // and the fallback text is set only when code is not "0".
                            try {
                                JSONObject object = new JSONObject(MyUtils.getResultStr(response));
                                code = object.getString("result");
                                msg = object.getString("message");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (!"0".equals(code)) {
                                    msg = "注册失败";
                                }
                            }

                            // On success the same body is parsed again into registBean to read
                            // user_phone and user_id; the account is stored as typed, then the
                            // login screen opens and this one finishes.
                            if ("0".equals(code)) {
                                registBean bean = JSON.parseObject(MyUtils.getResultStr(response), registBean.class);
                                AppSetting.getInstance().setAccountName(username_str);
                                AppSetting.getInstance().setUserPhone(bean.getData().getUser_phone());
                                AppSetting.getInstance().setUserId(bean.getData().getUser_id());
                                Intent intent = new Intent(RegisterActivity.this, PhoneLoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            // Runs on both outcomes, showing either the server message or the
                            // fallback text.
                            Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }


    /**
     * Validates the typed account and sends a code to it; only input that RegexUtil.isEmal rejects
     * must also pass RegexUtil.isMobileNumber.
     */
    private void getCode() {
        final String phone = regist_username_et.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("手机号不能为空哦");
            return;
        }
        if (RegexUtil.isEmal(phone)) {
            type = "0";
        } else {
            type = "1";
            if (!RegexUtil.isMobileNumber(phone)) {
                ToastUtil.showShortToast("请输入正确的手机号码");
                return;
            }
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("action", "sendCode");
        map.put("type", type);
        map.put("phone", phone);
        map.put("reg", "1");
        String jsonPass = new JSONObject(map).toString();
        // The countdown starts before the request is sent, so the button stays in countdown while
        // waiting; every failure path below calls helper.stop() to end it early, while a "0"
        // result lets it run out.
        final CountDownButtonHelper helper = new CountDownButtonHelper(get_code_btn, "获取验证码 (60s)", 60, 1);
        helper.start();
        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(jsonPass))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        if(response.contains("<")){
                            ToastUtil.showLongToast("网络不可用，连接不到服务器");
                            dismissLoading();
                        }else {
                            try {
                                JSONObject object = new JSONObject(MyUtils.getResultStr(response));
                                String code = (String) object.get("result");
                                String msg = (String) object.get("message");
                                // Result "0" means the code was sent and only shows the message;
                                // any other value also ends the countdown so the user can ask
                                // again.
                                if (code.equals("0")) {
                                    ToastUtil.showShortToast(msg);
                                } else {
                                    Toast.makeText(RegisterActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    helper.stop();
                                }
                                dismissLoading();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                helper.stop();
                                dismissLoading();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a transport failure the countdown and the loading indicator are both
                        // ended so the user can retry.
                        super.onError(call, response, e);
                        helper.stop();
                        dismissLoading();
                    }
                });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_register;
    }
}
