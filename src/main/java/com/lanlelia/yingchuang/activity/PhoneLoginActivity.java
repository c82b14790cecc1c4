/*
 * Shows a login form for an account and password, validates both, posts them to the login endpoint
 * and, on success, copies the returned profile into AppSetting before leaving the screen. init
 * wires the listeners, reads the optional "type" extra into logintype and pre-fills the last saved
 * account name. onClick routes taps to clearing a field, password recovery, the two agreement
 * pages or onLogin. onLogin runs its checks in order, shows a loading indicator, and the response
 * handlers dismiss it; logintype then decides whether success broadcasts a refresh and closes, or
 * opens MainActivity.
 */
package com.lanlelia.yingchuang.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.PhoneloginSuccesBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Constants;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.RegexUtil;
import com.lanlelia.yingchuang.utils.SystemUtil;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机登录
 */

public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.login_username_et)
    EditText login_username_et;
    @BindView(R.id.login_password_et)
    EditText login_password_et;
    @BindView(R.id.id_find_pwd_ll)
    LinearLayout find_pwd_ll;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.login_user_name_clear_ib)
    RelativeLayout login_user_name_clear_ib;
    @BindView(R.id.login_password_clear_ib)
    RelativeLayout login_password_clear_ib;
    /**
     * Agreement checkbox; a tap on the login button only goes on to onLogin while it is checked.
     */
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.tv_fuwu)
    TextView tv_fuwu;
    @BindView(R.id.tv_yinsi)
    TextView tv_yinsi;


    /**
     * Raw "type" intent extra, null when absent; only the value "1" changes what a successful
     * login does next.
     */
    private String logintype;
    private static final String TAG = "PhoneLoginActivity";

    @Override
    protected void init() {
        // Listeners are attached before the saved account name is filled in, so that setText fires
        // the username watcher and the clear button of a pre-filled name is already visible.
        setListener();
        try {
            Intent intent = getIntent();
            logintype = intent.getStringExtra("type");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The account name is saved by each successful login in onLogin, so returning users find
        // their last account already entered.
        String accountname = AppSetting.getInstance().getAccountName();
        if (!TextUtils.isEmpty(accountname)) {
            login_username_et.setText(accountname);
        }
    }

    private void setListener() {
        find_pwd_ll.setOnClickListener(this);
        login.setOnClickListener(this);
        login_user_name_clear_ib.setOnClickListener(this);
        login_password_clear_ib.setOnClickListener(this);

        // Any edit shows the clear button, even one that empties the field; only the clear buttons
        // themselves hide it again.
        login_username_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                login_user_name_clear_ib.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        login_password_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                login_password_clear_ib.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        tv_fuwu.setOnClickListener(this);
        tv_yinsi.setOnClickListener(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_password_clear_ib:
                // setText fires the password watcher, which makes the button visible again, so
                // hiding it must come after clearing or the button would stay shown.
                login_password_et.setText("");
                login_password_clear_ib.setVisibility(View.GONE);
                break;
            case R.id.login_user_name_clear_ib:
                // Same order as the password case: clear first, then hide, because the watcher
                // re-shows the button on every change.
                login_username_et.setText("");
                login_user_name_clear_ib.setVisibility(View.GONE);
                break;
            case R.id.id_find_pwd_ll:
                startActivity(FindPwdActivity.class);
                break;
            case R.id.login:
                // Without the agreement checked no request is built; the toast asks the user to
                // tick the agreements below.
                if (isAgree()) {
                    onLogin();
                } else {
                    ToastUtil.showShortToast("请阅读并勾选下方协议与隐私政策");
                }
                break;
            case R.id.tv_fuwu:
                MyWebViewActivity.startWebView(this, "服务协议", "https://docs.example/index.php?s=/About/disclaimers.html");
                break;
            case R.id.tv_yinsi:
                MyWebViewActivity.startWebView(this, "隐私政策", "https://docs.example/index.php?s=/About/privacy");
                break;
        }
    }

    private boolean isAgree() {
        return checkBox.isChecked();
    }

    /**
     * Checks run in a fixed order (network, empty account, account format, empty password), and
     * the first failure shows a toast and returns before the loading indicator appears.
     */
    private void onLogin() {
        if (!MyUtils.isConnected(this)) {
            ToastUtil.showShortToast("请连接网络~");
            return;
        }
        String user_name = login_username_et.getText().toString();
        if (TextUtils.isEmpty(user_name)) {
            ToastUtil.showShortToast("请您输入账号");
            return;
        }
        // The account is accepted if RegexUtil matches it as either an email address or a mobile
        // number; anything else gets the phone-format toast.
        if (!(RegexUtil.isEmal(user_name) || RegexUtil.isMobileNumber(user_name))) {
            ToastUtil.showShortToast("请输入正确格式手机号");
            return;
        }
        String user_pwd = login_password_et.getText().toString();
        if (TextUtils.isEmpty(user_pwd)) {
            ToastUtil.showShortToast("请您输入密码");
            return;
        }

        showLoading();

        // The fields are gathered into a JSON object string, which MyUtils.getParamStr turns into
        // the single "para" form value; the reply is passed through MyUtils.getResultStr before
        // being parsed.
        Map<String, String> map = new HashMap<>();
        map.put("action", "login");
        map.put("user_login", user_name);
        map.put("user_pwd", user_pwd);
        map.put("device_num", AppSetting.uniqueid);
        String param = new JSONObject(map).toString();

        OkGo.post("https://api.example")
                .params("para", MyUtils.getParamStr(param))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // A body containing "<" is treated as markup rather than the expected
                        // payload, so it is reported as an unreachable server instead of being
                        // parsed.
                        if (body.contains("<")) {
                            ToastUtil.showLongToast("网络不可用，连接不到服务器");
                            dismissLoading();
                        } else {
                            JSONObject Jsonobject = null;
                            String result = null;
                            String msg = null;
                            // A parse failure or missing key is only printed; whichever of result
                            // and msg were not read stay null, and a null result leads to the
                            // failure toast, which falls back to "请求失败" when msg is null too.
                            try {
                                Jsonobject = new JSONObject(MyUtils.getResultStr(body));
                                result = Jsonobject.getString("result");
                                msg = Jsonobject.getString("msg");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if ("0".equals(result)) {
                                // The body is parsed a second time with fastjson; the profile sits
                                // under data.data, and each field is copied into AppSetting,
                                // together with the typed account name for pre-filling and the
                                // logged-in flag.
                                PhoneloginSuccesBean successBean = JSON.parseObject(MyUtils.getResultStr(body), PhoneloginSuccesBean.class);
                                PhoneloginSuccesBean.DataBeanX.DataBean loginbean = successBean.getData().getData();
                                AppSetting.setUserId(loginbean.getUser_id());
                                AppSetting.getInstance().setUserPhone(loginbean.getUser_phone());
                                AppSetting.setUserIcon(loginbean.getUser_icon());
                                AppSetting.setUserName(loginbean.getUser_name());
                                AppSetting.getInstance().setUserCity(loginbean.getUser_city());
                                AppSetting.getInstance().setUserCompany(loginbean.getUser_company());
                                AppSetting.getInstance().setUserJob(loginbean.getUser_job());
                                AppSetting.getInstance().setUserEmail(loginbean.getUser_email());
                                AppSetting.getInstance().setAccountName(user_name);
                                AppSetting.getInstance().setIsLogin(true);

                                // With type "1" the caller is told to refresh through a
                                // "successRefresh" broadcast and this screen just closes; any
                                // other value, including null, opens MainActivity.
                                if ("1".equals(logintype)) {
                                    Intent intent = new Intent("successRefresh");
                                    sendBroadcast(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(PhoneLoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                                // finish() only marks the activity to close, so the force-login
                                // flag update and the ACTION_LOGIN_SUCCESS broadcast still run
                                // afterwards on both branches.
                                isforcelogin();
                                sendBroadcast(new Intent(Constants.ACTION_LOGIN_SUCCESS));
                            } else {
                                ToastUtil.showShortToast(msg != null ? msg : "请求失败");
                            }

                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtil.showShortToast("请求失败");
                        dismissLoading();
                    }
                });
    }

    /**
     * Sets "isforceloginflag" in the "forcelogin" preferences from "0" (its default when absent)
     * to "1", only when the version code string is exactly "34", a user id is stored and the flag
     * is still "0"; nothing here resets it, so later logins leave it at "1". commit writes
     * synchronously.
     */
    private void isforcelogin() {
        String currentversioncode = SystemUtil.getVersionCode(this);
        SharedPreferences sharedPreferences = getSharedPreferences("forcelogin", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String isforceloginflag = sharedPreferences.getString("isforceloginflag", "0");
        if ("34".equals(currentversioncode) && !AppSetting.getUserId().equals("") && "0".equals(isforceloginflag)) {
            editor.putString("isforceloginflag", "1");
            editor.commit();
        }
    }
}
