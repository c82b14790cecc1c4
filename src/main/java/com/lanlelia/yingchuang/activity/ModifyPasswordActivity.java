/*
 * Lets the user change the password using old, new and confirm fields. Each field has a clear
 * button that a watcher shows once text is typed and that hides itself when pressed. All clicks go
 * to onClick. The submit case checks that the three trimmed fields are filled and that confirm
 * equals new before commitData posts action "pwdReset" through HttpHelper. The reply is
 * AES-decrypted and parsed: "0" finishes the screen, "6" hands off to AppSetting.SingleLogin, and
 * anything else shows the server message.
 */
package com.lanlelia.yingchuang.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.http.HttpHelper;
import com.lanlelia.yingchuang.utils.AES;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.ToastUtil;

import http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout modify_pwd_old_password_ll;
    private LinearLayout modify_pwd_new_pwd_ll;
    private LinearLayout modify_pwd_commit_pwd_ll;
    private EditText modify_pwd_old_password_et;
    private EditText modify_pwd_new_pwd_et;
    private EditText modify_pwd_commit_pwd_et;
    /**
     * These RelativeLayouts act as clear buttons. A watcher makes each one visible, and only its
     * own click hides it again.
     */
    private RelativeLayout modify_pwd_old_password_clear_ib;
    private RelativeLayout modify_pwd_new_pwd_clear_ib;
    private RelativeLayout modify_pwd_commit_pwd_clear_ib;
    private TextView tip_tv;
    /**
     * Outcome code written by the callbacks: "0" success, "1" other server status, "-1" reply
     * parse or decrypt failure, "-2" network failure.
     */
    private String resultStatus;

    @Override
    public int initLayout() {
        return R.layout.modity_password;
    }

    @Override
    protected void init() {
        initView();
    }
    private void initView() {
        // If any lookup or cast below fails, the exception is printed and every listener after
        // that point stays unset.
        try {
            TextView title_tv = (TextView) findViewById(R.id.middle_tv);
            title_tv.setText("修改密码");
            Button left_btn = (Button) findViewById(R.id.left_btn);
            left_btn.setBackgroundResource(R.drawable.nv_back_selector);
            tip_tv = (TextView) findViewById(R.id.modify_pwd_tip_tv);
            modify_pwd_old_password_ll = (LinearLayout) findViewById(R.id.modify_pwd_old_password_ll);
            modify_pwd_old_password_et = (EditText) findViewById(R.id.modify_pwd_old_password_et);
            modify_pwd_old_password_clear_ib = (RelativeLayout) findViewById(R.id.modify_pwd_old_password_clear_ib);
            modify_pwd_new_pwd_ll = (LinearLayout) findViewById(R.id.modify_pwd_new_pwd_ll);
            modify_pwd_new_pwd_et = (EditText) findViewById(R.id.modify_pwd_new_pwd_et);
            modify_pwd_new_pwd_clear_ib = (RelativeLayout) findViewById(R.id.modify_pwd_new_pwd_clear_ib);
            modify_pwd_commit_pwd_ll = (LinearLayout) findViewById(R.id.modify_pwd_commit_pwd_ll);
            modify_pwd_commit_pwd_et = (EditText) findViewById(R.id.modify_pwd_commit_pwd_et);
            modify_pwd_commit_pwd_clear_ib = (RelativeLayout) findViewById(R.id.modify_pwd_commit_pwd_clear_ib);
            Button modify_pwd_submit_btn = (Button) findViewById(R.id.modify_pwd_submit_btn);
            // The back button shares onClick with the clear and submit buttons; its case just
            // finishes.
            left_btn.setOnClickListener(this);
            modify_pwd_old_password_et.addTextChangedListener(oldPwdTextWatcher);
            modify_pwd_new_pwd_et.addTextChangedListener(pwdTextWatcher);
            modify_pwd_commit_pwd_et.addTextChangedListener(commitTextWatcher);

            modify_pwd_old_password_clear_ib.setOnClickListener(this);
            modify_pwd_new_pwd_clear_ib.setOnClickListener(this);
            modify_pwd_commit_pwd_clear_ib.setOnClickListener(this);
            modify_pwd_submit_btn.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.modify_pwd_old_password_clear_ib:
                    // Clearing fires afterTextChanged with empty text, and that does not re-show
                    // the button, so the hide on the next line holds.
                    modify_pwd_old_password_et.setText("");
                    modify_pwd_old_password_clear_ib.setVisibility(View.GONE);
                    break;
                case R.id.modify_pwd_new_pwd_clear_ib:
                    modify_pwd_new_pwd_et.setText("");
                    modify_pwd_new_pwd_clear_ib.setVisibility(View.GONE);
                    break;
                case R.id.modify_pwd_commit_pwd_clear_ib:
                    modify_pwd_commit_pwd_et.setText("");
                    modify_pwd_commit_pwd_clear_ib.setVisibility(View.GONE);
                    break;
                case R.id.modify_pwd_submit_btn:
                    // Checks run in order (old, new, confirm empty, then mismatch) and only the
                    // first failure is toasted. Trimming means "abc " and "abc" count as equal.
                    if ("".equals(modify_pwd_old_password_et.getText().toString().trim())) {
                        ToastUtil.showShortToast("您还没有填写原密码");
                    }else if ("".equals(modify_pwd_new_pwd_et.getText().toString().trim())) {
                        ToastUtil.showShortToast("您还没有填写新密码");
                    }else if ("".equals(modify_pwd_commit_pwd_et.getText().toString().trim())) {
                        ToastUtil.showShortToast("您还没有填写确认密码");
                    }else if (!modify_pwd_commit_pwd_et.getText().toString().trim().equals(modify_pwd_new_pwd_et.getText().toString().trim())) {
                        ToastUtil.showShortToast("两次密码不一致");
                    } else {
                        commitData();
                    }
                    break;
                case R.id.left_btn:
                    finish();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 原密码输入监听
     */
    private TextWatcher oldPwdTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher only ever shows the button; deleting text from the keyboard leaves it
            // visible.
            if (!"".equals(s.toString())) {
                modify_pwd_old_password_clear_ib.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 新密码输入监听
     */
    private TextWatcher pwdTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same rule as the old-password watcher, applied to the new-password clear button.
            if (!"".equals(s.toString())) {
                modify_pwd_new_pwd_clear_ib.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 确认密码输入监听
     */
    private TextWatcher commitTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same rule again, for the confirm field's clear button.
            if (!"".equals(s.toString())) {
                modify_pwd_commit_pwd_clear_ib.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on release: it finishes the screen and consumes the event. Other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 提交数据
     */
    private void commitData() {
        try {
            AjaxCallBack callBack = new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    try {
                        // The reply body is decrypted with AES.decrypt before parsing. Any
                        // exception here, including one from decryption, ends in the catch with
                        // status "-1".
                        JSONObject o = new JSONObject(AES.decrypt(t));
                        String status = o.getString("result");
                        // The message is read from "msg" first, then from "message", and otherwise
                        // stays an empty string.
                        String message = "";
                        if(o.has("msg")) {
                            message = o.getString("msg");
                        }else if(o.has("message")){
                            message = o.getString("message");
                        }
                        if ("0".equals(status)) {
                            resultStatus = "0";
                            ToastUtil.showShortToast(message);
                            finish();
                        } else if ("6".equals(status)) {
                            // For status "6" the message goes to SingleLogin. This screen is not
                            // finished here and resultStatus is left unchanged.
                            AppSetting.getInstance().SingleLogin(ModifyPasswordActivity.this, message);
                        } else {
                            resultStatus = "1";
                            ToastUtil.showShortToast(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        resultStatus = "-1";
                        ToastUtil.showShortToast("出错了");
                    }
                }
                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    resultStatus = "-2";
                    ToastUtil.showShortToast("网络错误");
                }
            };
            JSONObject paramObj = new JSONObject();
            paramObj.put("current_uid", AppSetting.getUserId());
            paramObj.put("pwd_old", modify_pwd_old_password_et.getText().toString().trim());
            // pwd_new is taken from the confirm field; onClick has already checked that it equals
            // the new-password field after trimming.
            paramObj.put("pwd_new", modify_pwd_commit_pwd_et.getText().toString().trim());
            paramObj.put("action", "pwdReset");
            paramObj.put("device_num", AppSetting.getInstance().getDeviceNum(this));
            // Request failures from the JSON building above are the only exceptions caught here;
            // the outcome arrives later through callBack.
            HttpHelper.postDataTask(paramObj.toString(), callBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
