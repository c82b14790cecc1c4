/*
 * Password reset screen, which takes a phone number or email, a verification code and a new
 * password entered twice. getCode checks whether the identifier is an email or a mobile number and
 * sends a sendCode request. It also starts a countdown on the code button, which is stopped again
 * if the request fails. onResetPassword checks that all four fields are filled and the two
 * passwords match, then posts pwdForget and closes the screen on result "0". Each field has a
 * clear button that becomes visible once its text changes.
 */
package com.lanlelia.yingchuang.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.RegexUtil;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.CountDownButtonHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.register_username_et)
    EditText regist_username_et;
    @BindView(R.id.register_code_et)
    EditText regist_code_et;
    @BindView(R.id.register_new_pwd_et)
    EditText regist_new_pwd_et;
    @BindView(R.id.register_commit_pwd_et)
    EditText regist_pwd_check_et;
    @BindView(R.id.register_get_code_btn)
    Button get_code_btn;
    @BindView(R.id.id_delete_num)
    RelativeLayout delete_username;
    @BindView(R.id.id_delete_password)
    RelativeLayout delete_pwd;
    @BindView(R.id.id_delete_pwd2)
    RelativeLayout delete_pwd2;
    @BindView(R.id.register)
    TextView regist;
    @BindView(R.id.id_delete_code)
    RelativeLayout delete_code;


    /**
     * Set by getCode to "0" for an email or "1" for a phone number, and sent as the sendCode type.
     */
    private String type;  //请求后台  传的参数

    @Override
    public int initLayout() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void init() {
        setListener();
    }


    /**
     * One click listener, this activity, handles the four clear buttons, the submit text and the
     * get-code button, and tells them apart by view ID.
     */
    private void setListener() {
        delete_username.setOnClickListener(this);
        delete_pwd.setOnClickListener(this);
        delete_pwd2.setOnClickListener(this);
        regist.setOnClickListener(this);
        get_code_btn.setOnClickListener(this);
        delete_code.setOnClickListener(this);
        regist_username_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown after any change, even one that leaves the field
                // empty.
                delete_username.setVisibility(View.VISIBLE);

            }
        });
        regist_code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                delete_code.setVisibility(View.VISIBLE);

            }
        });
        regist_new_pwd_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                delete_pwd.setVisibility(View.VISIBLE);

            }
        });
        regist_pwd_check_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                delete_pwd2.setVisibility(View.VISIBLE);

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_delete_code:
                // setText("") fires the field's watcher, which makes the clear button visible
                // again. Hiding it has to come after setText, or the button would stay visible.
                regist_code_et.setText("");
                delete_code.setVisibility(View.GONE);

                break;
            case R.id.id_delete_num:
                regist_username_et.setText("");
                delete_username.setVisibility(View.GONE);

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
                onResetPassword();

                break;
            case R.id.register_get_code_btn:
                getCode();

                break;
            default:
                break;

        }

    }

    /**
     * Checks the fields in order and stops at the first problem: identifier, code, password,
     * confirmation, then whether the two passwords match. Each failure shows a toast and sends no
     * request.
     */
    private void onResetPassword() {

        final String phone = regist_username_et.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("用户名不能为空哦");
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
        if (!password.equals(passwordCheck)) {
            ToastUtil.showShortToast("两次输入的密码不一致");
            return;
        }

        // phone carries whatever was typed, email or number, and is not format-checked here the
        // way it is in getCode.
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "pwdForget");
        params.put("code", code);
        params.put("password", password);
        params.put("phone", phone); //用户在注册时使用的手机号或邮箱
        String url = "http://server.example";
        String json = new JSONObject(params).toString();
        PostRequest request = OkGo.post(url)
                .params("para", MyUtils.getParamStr(json));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject obj =
                            new JSONObject(MyUtils.getResultStr(s));
                    // A missing "result" or "message" key makes get throw JSONException. The catch
                    // only logs it, so the user sees nothing.
                    String result = (String) obj.get("result");
                    String message = (String) obj.get("message");
                    if (result.equals("0")) { //密码修改成功
                        ToastUtil.showShortToast(message);
                        // Result "0" shows the server message and closes the screen. Any other
                        // result only shows the message.
                        finish();
                    } else {
                        Toast.makeText(FindPwdActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //发送验证码
    private void getCode() {
        //获取验证码
        final String phone = regist_username_et.getText().toString();
        // An identifier that matches RegexUtil.isEmal is treated as an email. Otherwise it must
        // pass isMobileNumber, or a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("用户名不能为空哦");
            return;
        }
        if (RegexUtil.isEmal(phone)) {//判断是否是邮箱
            type = "0";//邮箱
        } else { //判断是否是手机号
            type = "1";
            if (!RegexUtil.isMobileNumber(phone)) { //不是邮箱,不是手机号
                ToastUtil.showShortToast("请输入正确的手机号码");
                return;
            }
        }
        //开启加载条
        showLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("action", "sendCode");
        params.put("type", type);
        params.put("phone", phone);
        // reg is sent as "0", which the trailing remark marks as the password-recovery case of
        // sendCode.
        params.put("reg", "0"); //0找回密码

        String url = "http://server.example";
        String json = new JSONObject(params).toString();
        // The countdown starts before the request is sent, so the button changes at once. It is
        // built with 60 and 1 and a label showing 60s.
        final CountDownButtonHelper helper = new CountDownButtonHelper(get_code_btn, "获取验证码 (60s)", 60, 1);
        helper.start();
        PostRequest request = OkGo.post(url)
                .params("para", MyUtils.getParamStr(json));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject obj =
                            new JSONObject(MyUtils.getResultStr(s));
                    String result = (String) obj.get("result");
                    String message = (String) obj.get("message");
                    if (result.equals("0")) {
                        ToastUtil.showShortToast(message);
                    } else {
                        Toast.makeText(FindPwdActivity.this, message, Toast.LENGTH_SHORT).show();
                        // A non-zero result stops the countdown so the user can ask for a new code
                        // right away. A parse failure and a network error stop it too.
                        helper.stop();
                    }
                    dismissLoading();
                } catch (JSONException e) {
                    e.printStackTrace();
                    helper.stop();
                    dismissLoading();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On a network error no toast is shown. The countdown is stopped and the loading
                // indicator is dismissed.
                helper.stop();
                dismissLoading();
            }
        });

    }

}
