/*
 * Lets a user bind a phone number by entering the number and an SMS code. The get-code button
 * checks the number, starts a 60-second countdown on the button and posts a "sendCode" request.
 * The submit button checks both fields and posts a "bindWXNewios" request carrying the user id and
 * openid taken from the launching intent. Each request's parameters are put in a map, turned into
 * JSON, passed through MyUtils.getParamStr and posted under the single key "para". The two delete
 * buttons clear their fields, and each field gets its own text watcher.
 */
package com.lanlelia.nvchuang.lactivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.lweight.BaseTitle;
import com.lanlelia.nvchuang.main.BaseActivity;
import com.lanlelia.yingchuang.widget.CountDownButtonHelper;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.nvchuang.utils.PhoneUtils;
import com.lanlelia.yingchuang.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NewBindPhoneActivity extends BaseActivity implements View.OnClickListener {
    String logTag = "NewBindPhoneActivity";
    SharedPreferences prefs;
    String loginType;

    @BindView(R.id.baseTitle)
    BaseTitle baseTitle;
    @BindView(R.id.bind_phone_code_et)
    EditText code_et;
    @BindView(R.id.bind_phone_phone_et)
    EditText phone_et;
    private String openId;
    @BindView(R.id.bind_phone_get_code_btn)
    Button getCode_btn;
    @BindView(R.id.bind_phone_submit_btn)
    Button submit_btn;
    @BindView(R.id.id_delete_num)
    RelativeLayout delete_num;
    @BindView(R.id.id_delete_code)
    RelativeLayout delete_code;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_phone);
        // Must run after setContentView so the @BindView fields can be found in the inflated
        // layout; before this call they are all null.
        ButterKnife.bind(this);
        // Read from the private "appsetting" preferences, with "0" used when "logintype" has never
        // been stored.
        prefs = getSharedPreferences("appsetting", MODE_PRIVATE);
        loginType = prefs.getString("logintype", "0");
        // Both extras are null if the caller did not supply them, and they are later sent as-is in
        // the bind request.
        openId = getIntent().getStringExtra("openid");
        userId = getIntent().getStringExtra("userid");
        bindListeners();
    }

    private void bindListeners() {
        getCode_btn.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
        delete_num.setOnClickListener(this);
        delete_code.setOnClickListener(this);
        // Each watcher is given the activity itself, so it can reach the activity's fields.
        phone_et.addTextChangedListener(new PhoneTextWatcher(this));
        code_et.addTextChangedListener(new CodeTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        // Views not listed here fall through with no action.
        switch (v.getId()) {
            case R.id.id_delete_num:
                phone_et.setText("");
                break;
            case R.id.id_delete_code:
                code_et.setText("");
                break;
            case R.id.bind_phone_get_code_btn:
                sendBindCode();
                break;
            case R.id.bind_phone_submit_btn:
                submitBind();
                break;
        }
    }

    /**
     * Stops at the first failed check and shows a toast, so at most one message appears and no
     * request is sent until the number, its format and the code all pass.
     */
    private void submitBind() {
        // 验证手机号
        String phoneStr = phone_et.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
            return;
        } else if (!PhoneUtils.isMobileNumber(phoneStr)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // 验证 验证码
        String codeStr = code_et.getText().toString().trim();
        if (TextUtils.isEmpty(codeStr)) {
            Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        // 数据提交
        Map<String, String> paramMap = new HashMap<>();
        // current_uid and openid come from the intent extras read in onCreate, so this request
        // depends on the caller passing them.
        paramMap.put("action", "bindWXNewios");
        paramMap.put("current_uid", userId);
        paramMap.put("code", codeStr);
        paramMap.put("phone", phoneStr);
        paramMap.put("openid", openId);

        // 转为json 加密传输
        JSONObject jsonObject = new JSONObject(paramMap);
        // The encoded JSON string is the only value posted; the server receives the fields inside
        // "para", not as separate form fields.
        String paramsStr = MyUtils.getParamStr(jsonObject.toString());

        com.lzy.okgo.OkGo.post("http://sandbox-api.example")
                // 把post的数据用 para 这个key传给服务器
                .params("para", paramsStr)
                .execute(new BindPhoneCallback(this));
    }

    /**
     * The number is not trimmed here, so surrounding spaces are validated as typed.
     */
    private void sendBindCode() {
        // 验证手机号
        String phoneStr = phone_et.getText().toString();
        if (TextUtils.isEmpty(phoneStr)) {
            Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
            return;
        } else if (!PhoneUtils.isMobileNumber(phoneStr)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("action", "sendCode");
        // The same "sendCode" action is used at registration with reg set to "1".
        paramMap.put("type", "1");
        paramMap.put("reg", "0");
        paramMap.put("phone", phoneStr);
        JSONObject jsonObject = new JSONObject(paramMap);

        // 验证码倒计时
        CountDownButtonHelper countDownButton = new CountDownButtonHelper(getCode_btn, "获取验证码 (60s)",
                60, 1);
        // The countdown starts before the request is sent, and the helper is handed to the
        // callback so the response handler can reach the running timer.
        countDownButton.start();

        // 加密
        String paramsStr = MyUtils.getParamStr(jsonObject.toString());

        // 网络请求
        com.lzy.okgo.OkGo.post("http://sandbox-api.example")
                .params("para", paramsStr)
                .execute(new SendBindCodeCallback(this, countDownButton));

    }
}
