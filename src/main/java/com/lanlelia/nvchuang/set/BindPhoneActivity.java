/*
 * Binds a phone number to the current account and handles the WeChat sign-in requests around it.
 * The user types a number, requests an SMS code, then submits the number and code. Each step is
 * checked here before a JSON request goes out through HttpRequest.post to a callback class that is
 * given this activity. A second chain asks WeChat's userinfo endpoint for a profile using an
 * access token and open id, posts a loginWX request built from that profile, and requestUserInfo
 * posts a userView request; these public methods are entry points for the callbacks. The code
 * countdown lives in the application-wide MyApplication.verifyCodeTimer, which this activity
 * attaches to.
 */
package com.lanlelia.nvchuang.set;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.responseModel.WeChatLoginModel;
import com.lanlelia.nvchuang.responseModel.WeChatUserInfoModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import http.WiseHttp;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * Set in initViews and cleared in onDestroy only if it still points to this activity, so
     * tearing down an older instance does not clear a newer one.
     */
    private static BindPhoneActivity instance;
    public Button getCodeBtn;
    private LinearLayout usernameLayout;
    private LinearLayout codeLayout;
    private EditText codeEdit;
    ImageButton usernameClearButton;
    ImageButton codeClearButton;
    EditText usernameEdit;
    TextView tipView;
    String openId;
    private SpannableString codeSpan = null;
    private WiseHttp http;

    /**
     * Package-level bridge so other classes in this package can reach the private fetchUserInfo.
     */
    static void fetchUserInfo(BindPhoneActivity activity, WeChatLoginModel model) {
        activity.fetchUserInfo(model);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        this.setContentView(R.layout.bind_phone);
        http = new WiseHttp();
        initViews();
    }

    private void initViews() {
        try {
            instance = this;
            ((TextView) findViewById(R.id.middle_tv)).setText(R.string.bind_phone);
            Button nv_back = (Button) findViewById(R.id.left_btn) ;
            nv_back.setBackgroundResource(R.drawable.nv_back_selector);
            ((Button)findViewById(R.id.left_btn)).setVisibility(View.GONE);
            // Attaches this activity to the application-wide code timer.
            MyApplication.verifyCodeTimer.attach(this);
            tipView = (TextView) findViewById(R.id.bind_phone_tip_tv);
            usernameLayout = (LinearLayout) findViewById(R.id.bind_phone_username_ll);
            usernameEdit = (EditText) findViewById(R.id.bind_phone_username_et);
            usernameClearButton = (ImageButton) findViewById(R.id.bind_phone_user_name_clear_ib);
            codeLayout = (LinearLayout) findViewById(R.id.bind_phone_code_ll);
            codeEdit = (EditText) findViewById(R.id.bind_phone_code_et);
            codeClearButton = (ImageButton) findViewById(R.id.bind_phone_code_clear_ib);
            getCodeBtn = (Button) findViewById(R.id.bind_phone_get_code_btn);
            Button submitButton = (Button) findViewById(R.id.bind_phone_submit_btn);

            nv_back.setOnClickListener(this);
            usernameEdit.addTextChangedListener(usernameWatcher);
            codeEdit.addTextChangedListener(codeWatcher);
            usernameClearButton.setOnClickListener(this);
            codeClearButton.setOnClickListener(this);
            getCodeBtn.setOnClickListener(this);
            submitButton.setOnClickListener(this);
            // The get-code button starts as white text with a (60s) suffix.
            codeSpan = new SpannableString(getResources().getString(R.string.get_code) + "(60s)");
            codeSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, codeSpan.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getCodeBtn.setText(codeSpan);
            if (MyApplication.verifyCodeTimer.getSeconds() == 60) {
                codeSpan = new SpannableString(getResources().getString(R.string.get_code) + "(60s)");
                codeSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, codeSpan.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                getCodeBtn.setText(codeSpan);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private TextWatcher usernameWatcher = new PhoneTextWatcher(this);

    private TextWatcher codeWatcher = new CodeTextWatcher(this);

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.bind_phone_user_name_clear_ib:
                    usernameEdit.setText("");
                    usernameEdit.requestFocus();
                    v.setVisibility(View.GONE);
                    break;
                case R.id.bind_phone_code_clear_ib:
                    codeEdit.setText("");
                    codeEdit.requestFocus();
                    v.setVisibility(View.GONE);
                    break;
                // The button stays enabled for an empty or badly formatted number and is disabled
                // only just before the code request is sent.
                case R.id.bind_phone_get_code_btn:
                    if ("".equals(usernameEdit.getText().toString().trim())) {
                        showTip(
                                usernameLayout,
                                tipView,
                                "您还没有填写手机号");
                        getCodeBtn.setEnabled(true);
                    } else {
                        if (isValidPhone(usernameEdit.getText().toString()
                                .trim()) != true) {
                            showTip(
                                    usernameLayout,
                                    tipView,
                                    "手机号格式不正确");
                            getCodeBtn.setEnabled(true);
                        } else {
                            getCodeBtn.setEnabled(false);
                            sendVerificationCode();
                        }
                    }
                    break;
                // Checks run in order (number present, number valid, code present) and only the
                // first failure shows a tip; the bind request goes out only after the loading
                // indicator is shown.
                case R.id.bind_phone_submit_btn:
                    if ("".equals(usernameEdit.getText().toString().trim())) {
                        showTip(
                                usernameLayout,
                                tipView,
                                "您还没有填写手机号");
                    } else {
                        if (isValidPhone(usernameEdit.getText().toString()
                                .trim()) != true) {
                            showTip(
                                    usernameLayout,
                                    tipView,
                                    "手机号格式不正确");
                        } else {
                            if ("".equals(codeEdit.getText().toString().trim())) {
                                showTip(
                                        codeLayout,
                                        tipView,
                                        "您还没有填写验证码");
                            } else {
                                showLoading("");
                                bindWeChat();
                            }
                        }
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts only 10 or 11 characters. Eleven must start with 13, 145, 147, 15 followed by any
     * digit but 4, 18, 170, 176, 177 or 178, then digits to the end. Ten must be 09 followed by
     * eight digits. Example: "13812345678" passes, "15412345678" fails and "0912345678" passes.
     * Any other length returns false, and an exception such as one from a null number is printed
     * and yields false.
     */
    public static boolean isValidPhone(String number)
    {
        boolean result = false;
        try{
            String reg;
            if (11 == number.length()) {
                reg = "13\\d{9}|14[57]\\d{8}|15[012356789]\\d{8}|18\\d{9}|17[0678]\\d{8}";
            } else {
                if (10 == number.length()) {
                    reg = "09\\d{8}";
                }else {
                    return false;
                }
            }
            Pattern p = Pattern.compile(reg);
            Matcher m = p.matcher(number);
            result = m.matches();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * Exposes the get-code button so other classes can change it.
     */
    public Button getCodeButton(){
        return this.getCodeBtn;
    }

    /**
     * Posts a sendCode request with type "1", reg "0" and the trimmed number; SendCodeCallback
     * receives the reply.
     */
    private void sendVerificationCode() {
        try {
            SendCodeCallback httpUtil = new SendCodeCallback(this);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "1");
            jsonObject.put("reg", "0");
            jsonObject.put("phone", usernameEdit.getText().toString()
                    .trim());
            jsonObject.put("action", "sendCode");
            HttpRequest.post(jsonObject.toString(), httpUtil);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The same id goes into both current_uid and user_id.
     */
    public String buildUserViewJson(String id) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "userView");
        jsonObject.put("current_uid", id);
        jsonObject.put("user_id", id);
        return jsonObject.toString();
    }

    /**
     * Creates the HTTP client if it is null, then asks WeChat's userinfo endpoint for the profile
     * using the login model's access token and open id; WeChatUserInfoCallback handles the reply.
     */
    private void fetchUserInfo(final WeChatLoginModel wechatLoginModel) {
        if (http == null) {
            http = new WiseHttp();
        }
        http.get("https://api.weixin.qq.com/sns/userinfo?access_token="
                        + wechatLoginModel.getAccessToken()
                        + "&openid=" + wechatLoginModel.getOpenId(),
                new WeChatUserInfoCallback(this));
    }

    /**
     * Posts loginWX only when the profile has an open id; a JSON error shows a toast and closes
     * the activity.
     */
    public void loginWeChat(final WeChatUserInfoModel weChatUserInfoModel) {
        try {
            WeChatLoginCallback httpUtil = new WeChatLoginCallback(this, weChatUserInfoModel);
            if(weChatUserInfoModel.getOpenId() != null)
                HttpRequest.post(buildLoginJson(weChatUserInfoModel), httpUtil);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "出错了:(", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    public String buildLoginJson(WeChatUserInfoModel weChatUserInfo)
            throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "loginWX");
        jsonObject.put("openid", weChatUserInfo.getOpenId());
        jsonObject.put("nickname", filterEmoji(weChatUserInfo.getNickname()));
        jsonObject.put("sex", weChatUserInfo.getSex());
        jsonObject.put("city", weChatUserInfo.getCity());
        jsonObject.put("country", weChatUserInfo.getCountry());
        jsonObject.put("province", weChatUserInfo.getProvince());
        jsonObject.put("headimgurl", weChatUserInfo.getHeadImgUrl());
        jsonObject.put("unionid", weChatUserInfo.getUnionId());
        // first is "1" when the stored uid is empty and "0" otherwise.
        jsonObject.put("first",
                "".equals(MyApplication.getUid()) ? "1" : "0");
        jsonObject.put("phone_type", "1");
        jsonObject.put("source", "5");
        return jsonObject.toString();
    }

    /**
     * Replaces every code point in U+1F000–U+1F7FF and U+2600–U+27FF with one "*", so a nickname
     * "Ann☀" becomes "Ann*". Null comes back as null, and text with no match is returned
     * unchanged. replaceAll resets the matcher, so every match is replaced, including the one find
     * already located.
     */
    public static String filterEmoji(String str) {
        if (str != null) {
            Pattern emoji = Pattern
                    .compile(
                            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            Matcher emojiMacher = emoji.matcher(str);
            if (emojiMacher.find()) {
                str = emojiMacher.replaceAll("*");
                return str;
            }
            return str;
        }
        return str;
    }

    public void requestUserInfo(String openid, String userId) {
        try {
            UserViewCallback httpUtil = new UserViewCallback(this, openid);
            // Nothing is posted when userId is empty. The userId is the one sent in the request,
            // and the openid goes only to the callback.
            if (!"".equals(userId))
                HttpRequest.post(buildUserViewJson(userId), httpUtil);
        } catch (JSONException e) {
            // A JSON error while building the request closes the activity.
            e.printStackTrace();
            finish();
        }
    }


    /**
     * Posts bindWX with the current uid, the trimmed number and code, and the logged-in user's
     * open id only when both the user and that id are present; BindWeChatCallback receives the
     * reply.
     */
    private void bindWeChat() {

        try {
            BindWeChatCallback httpUtil = new BindWeChatCallback(this);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("current_uid", MyApplication.getUid());
            if (MyApplication.getLoginUser() != null && MyApplication.getLoginUser().getOpenId() != null) {
                jsonObject.put("openid", MyApplication.getLoginUser().getOpenId());
            }
            jsonObject.put("phone", usernameEdit.getText().toString().trim());
            jsonObject.put("code", codeEdit.getText().toString().trim());
            jsonObject.put("action", "bindWX");
            HttpRequest.post(jsonObject.toString(), httpUtil);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
