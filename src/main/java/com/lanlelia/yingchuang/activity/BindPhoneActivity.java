/*
 * Lets a user attach a mobile number to an account: they enter a number, request an SMS code, then
 * submit number and code together with the user and open IDs taken from the launching Intent. Both
 * requests build a JSON object from a map, wrap its string with MyUtils.getParamStr and POST it as
 * the para parameter; replies are unwrapped with MyUtils.getResultStr, and a result of "0" means
 * success. A successful bind writes the returned user data into the AppSetting singleton and
 * closes the screen, returning or opening MainActivity depending on the stored login type. The
 * view fields must be bound before init() runs, because setListener() dereferences them.
 */
package com.lanlelia.yingchuang.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.BindPhoneNumBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.RegexUtil;
import com.lanlelia.yingchuang.widget.BaseTitle;
import com.lanlelia.yingchuang.widget.CountDownButtonHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机绑定页面
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "BindPhoneActivity";

    /**
     * Package-private so BindPhoneActivity_ViewBinding can assign these views directly; making
     * them private breaks that class.
     */
    BaseTitle baseTitle;
    EditText phone_et;
    EditText code_et;
    Button getCode_btn;
    Button submit_btn;
    RelativeLayout delete_num;
    RelativeLayout delete_code;
    SharedPreferences sp;

    /**
     * Read once in init() and used only by bindPhone; logintype falls back to "0" when the
     * preference key is missing, and the two IDs are null if the Intent lacks those extras.
     */
    private String logintype;
    private String user_id;
    private String open_id;
    @Override
    protected void init() {
        sp = getSharedPreferences("yingchuang", Context.MODE_PRIVATE);
        logintype = sp.getString("logintype", "0");
        open_id = getIntent().getStringExtra("openid");
        user_id = getIntent().getStringExtra("userid");
        setListener();
    }

    /**
     * Wires the four click targets to onClick and makes each clear button track its field, visible
     * while the field holds text and gone when it is empty. Because setText("") from a clear
     * button also fires onTextChanged with length 0, clearing a field hides its own clear button
     * without extra code.
     */
    private void setListener() {
        getCode_btn.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
        delete_num.setOnClickListener(this);
        delete_code.setOnClickListener(this);
        phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                delete_num.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        code_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                delete_code.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Dispatches on view ID; a click from any other view matches no case and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_phone_get_code_btn:
                getCode();
                break;
            case R.id.bind_phone_submit_btn:
                bindPhone();
                break;
            case R.id.id_delete_code:

                code_et.setText("");
                break;
            case R.id.id_delete_num:

                phone_et.setText("");
                break;

        }
    }

    /**
     * 绑定手机号码
     */
    private void bindPhone() {
        // Checks run in order (phone present, phone passes RegexUtil.isMobileNumber, code present)
        // and stop at the first failure with a toast, so no request is sent; a phone field of only
        // spaces trims to empty and gets the fill-in prompt. Only the number's format is checked;
        // the code is sent as typed, trimmed.
        final String phone = phone_et.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!RegexUtil.isMobileNumber(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        String code = code_et.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        // Request payload: action names the server operation, current_uid and openid come from the
        // launching Intent, code and phone from the form.
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "bindWXNewios");
        map.put("current_uid", user_id);
        map.put("code", code);
        map.put("phone", phone);
        map.put("openid", open_id);

        JSONObject jsonObject = new JSONObject(map);
        String log = jsonObject.toString();

        OkGo.post("http://service.example")
                .params("para", MyUtils.getParamStr(log))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String result = null;
                        String message = null;
                        try {
                            // The reply is parsed twice: here with org.json only to read result
                            // and message, where getString throws if either key is absent and the
                            // catch shows a bind-failed toast; fastjson maps the whole body to
                            // BindPhoneNumBean only on the success branch.
                            JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                            result = jsonObject.getString("result");
                            message = jsonObject.getString("message");

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(BindPhoneActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if ("0".equals(result)) {
                            BindPhoneNumBean bindPhoneNumBean = JSON.parseObject(MyUtils.getResultStr(s),
                                    BindPhoneNumBean.class);
                            AppSetting.getInstance().setUserId(bindPhoneNumBean.getData().getUser_id());
                            AppSetting.getInstance().setUserIcon(MyUtils.getStr(bindPhoneNumBean.getData().getUser_icon()));
                            AppSetting.getInstance().setUserName(bindPhoneNumBean.getData().getUser_name() + "");
                            AppSetting.getInstance().setUserCity(bindPhoneNumBean.getData().getUser_job());
                            AppSetting.getInstance().setUserCity(bindPhoneNumBean.getData().getUser_city());
                            AppSetting.getInstance().setUserPhone(bindPhoneNumBean.getData().getUser_phone());
                            AppSetting.getInstance().setIsLogin(true);

                            // A stored logintype of "1" just closes this screen; any other value,
                            // including the default "0", starts MainActivity and then closes.
                            if ("1".equals(logintype)) {
                                finish();
                            } else {
                                startActivity(new Intent(BindPhoneActivity.this, MainActivity.class));
                                finish();
                            }

                            Toast.makeText(BindPhoneActivity.this, message, Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(BindPhoneActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Applies the same two phone checks as bindPhone, then starts the button countdown before
     * sending the request. The countdown is stopped when the reply's result is not "0", when the
     * reply cannot be parsed, or when the request fails, so only a successful send leaves it
     * running.
     */
    private void getCode() {
        final String mobile = phone_et.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!RegexUtil.isMobileNumber(mobile)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("action", "sendCode");
        map.put("type", "1");
        map.put("reg", "0");
        map.put("phone", mobile);
        JSONObject jsonObject = new JSONObject(map);
        String log = jsonObject.toString();
        // Final so the callbacks below can stop the same countdown this call started.
        final CountDownButtonHelper helper;
        helper = new CountDownButtonHelper(getCode_btn, "获取验证码 (60s)", 60, 1);
        helper.start();

        OkGo.post("http://service.example")
                .params("para", MyUtils.getParamStr(log))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                            String result = (String) jsonObject.get("result");
                            String message = (String) jsonObject.get("message");

                            if (result.equals("0")) {
                                Toast.makeText(BindPhoneActivity.this, message, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(BindPhoneActivity.this, message, Toast.LENGTH_SHORT).show();
                                helper.stop();
                            }
                            dismissLoading();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            helper.stop();
                            dismissLoading();
                        }
                    }

                    // Network or HTTP failure: onSuccess does not run, so the countdown and
                    // loading state are reset here.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        helper.stop();
                        dismissLoading();
                    }
                });
    }

    /**
     * Layout resource for this screen; it must contain every ID that BindPhoneActivity_ViewBinding
     * looks up, or binding fails.
     */
    @Override
    public int initLayout() {
        return R.layout.activity_bind_phone;
    }

}
