/*
 * Registers a user with a username that is either an account name or a phone number, plus an SMS
 * code and a password typed twice. The get-code button sorts the username into account or phone,
 * checks a phone's format, shows a loading indicator, starts a 60-second countdown and posts a
 * "sendCode" request with reg "1". The register button checks that every field is filled and that
 * both passwords match, then posts "userRegister". Both requests send JSON encoded by
 * MyUtils.getParamStr under the key "para".
 */
package com.lanlelia.nvchuang.lactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.main.BaseActivity;
import com.lanlelia.yingchuang.widget.CountDownButtonHelper;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.nvchuang.utils.PhoneUtils;
import com.lanlelia.yingchuang.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only by sendRegisterCode, from the username as it was then; submitRegister works out its
     * own source value and does not read this field.
     */
    private String sourceType;
    @BindView(R.id.regist_username_et)
    EditText regist_username_et; //用户名
    @BindView(R.id.regist_code_et)
    EditText regist_code_et;//验证码
    @BindView(R.id.regist_new_pwd_et)
    EditText regist_new_pwd_et; //新密码
    @BindView(R.id.regist_pwd_check_et)
    EditText regist_pwd_check_et; //再次输入新密码
    @BindView(R.id.id_delete_num)
    RelativeLayout delete_username; //删除用户名内容
    @BindView(R.id.id_delete_password)
    RelativeLayout delete_pwd; //删除密码内容
    @BindView(R.id.id_delete_pwd2)
    RelativeLayout delete_pwd2; //再次输入删除密码内容
    @BindView(R.id.register_get_code_btn)
    Button get_code_btn;  //获取验证码
    @BindView(R.id.register)
    TextView regist;  //注册

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        bindListeners();
    }

    private void bindListeners() {
        delete_username.setOnClickListener(this);
        delete_pwd.setOnClickListener(this);
        delete_pwd2.setOnClickListener(this);
        regist.setOnClickListener(this);
        get_code_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_delete_num:
                // Clears the field only when it holds text, so tapping the button on an empty
                // field does nothing.
                if (!TextUtils.isEmpty(regist_username_et.getText().toString()))
                    regist_username_et.setText("");
                break;
            case R.id.register_get_code_btn:
                sendRegisterCode();
                break;
            case R.id.id_delete_password:
                if (!TextUtils.isEmpty(regist_new_pwd_et.getText().toString()))
                    regist_new_pwd_et.setText("");
                break;
            case R.id.id_delete_pwd2:
                if (!TextUtils.isEmpty(regist_pwd_check_et.getText().toString()))
                    regist_pwd_check_et.setText("");
                break;
            case R.id.register:
                submitRegister();
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first failure with a toast.
     */
    private void submitRegister() {
        // 用户名、验证码、密码、再次输入密码
        // 验证用户名
        String usernameStr = regist_username_et.getText().toString();
        if (TextUtils.isEmpty(usernameStr)) {
            Toast.makeText(this, "用户名不能为空哦", Toast.LENGTH_SHORT).show();
            return;
        }
        // 验证验证码
        String codeStr = regist_code_et.getText().toString();
        if (TextUtils.isEmpty(codeStr)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        // 验证密码
        String pwdStr = regist_new_pwd_et.getText().toString();
        if (TextUtils.isEmpty(pwdStr)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // 验证再次验证密码
        String pwdStr2 = regist_pwd_check_et.getText().toString();
        if (TextUtils.isEmpty(pwdStr2)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // 验证两次密码是否一致
        if (!pwdStr.equals(pwdStr2)) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        // 加密
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("action", "userRegister");
        // The same account-name test as in sendRegisterCode decides the source here. Unlike
        // sendRegisterCode, no mobile-number format check is made in this method.
        paramMap.put("source", PhoneUtils.isAccountName(usernameStr) ? "0" : "1");
        paramMap.put("code", codeStr);
        paramMap.put("password", pwdStr);
        // The username is sent under the "phone" key whether it is an account name or a phone
        // number.
        paramMap.put("phone", usernameStr);
        JSONObject jsonObject = new JSONObject(paramMap);
        String paramsStr = MyUtils.getParamStr(jsonObject.toString());

        // 网络请求 注册
        com.lzy.okgo.OkGo.post("http://sandbox-api.example")
                // 把post的数据用 para 这个key传给服务器
                .params("para", paramsStr)
                .execute(new RegisterCallback(this, usernameStr));

    }

    private void sendRegisterCode() {
        // 验证用户名
        String usernameStr = regist_username_et.getText().toString();
        if (TextUtils.isEmpty(usernameStr)) {
            Toast.makeText(this, "用户名不能为空哦", Toast.LENGTH_SHORT).show();
            return;
        }
        // 账号为 type=0，手机号为 type=1
        if (PhoneUtils.isAccountName(usernameStr)) {
            sourceType = "0";
        } else { // 手机
            sourceType = "1";
            if (!PhoneUtils.isMobileNumber(usernameStr)) {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Shown only after validation passes, so a rejected username never opens the loading
        // indicator.
        showLoading("");

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("action", "sendCode");
        paramMap.put("type", sourceType);
        paramMap.put("phone", usernameStr);
        paramMap.put("reg", "1");
        JSONObject jsonObject = new JSONObject(paramMap);
        // Logs the full parameter set, including the username, before it is encoded.
        Log.e("RegisterActivity", "getCode: 注册得到验证码参数==" + jsonObject.toString());
        // 按钮倒计时
        CountDownButtonHelper countDownButton = new CountDownButtonHelper(get_code_btn, "获取验证码 (60s)",
                60, 1);
        // Started before the request goes out, and handed to the callback so the response handler
        // can reach the running timer.
        countDownButton.start();

        // 加密
        String paramsStr = MyUtils.getParamStr(jsonObject.toString());

        // 网络请求 短信验证码
        com.lzy.okgo.OkGo.post("http://sandbox-api.example")
                .params("para", paramsStr)
                .execute(new SendRegisterCodeCallback(this, countDownButton));
    }

}
