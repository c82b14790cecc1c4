/*
 * Lets the user edit one profile value, chosen by the intent extras "keyname" and "Str", and posts
 * the trimmed value to the server. init sets the title and the server field name from keyname and
 * fills the edit box. It also wires the title's right button to onCommit and a text watcher to
 * setTipText. onCommit sends action "editMyUserInfo" with the field chosen in init. On result "0"
 * it stores the new name locally, but only when the name was edited, and then closes. The
 * remaining-count tip weighs ASCII characters as half and other characters as one, rounded.
 */
package com.lanlelia.yingchuang.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.BaseTitle;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//修改个人信息
public class ModifyInfoActivity extends BaseActivity {

    /**
     * Bound by ModifyInfoActivity_ViewBinding to R.id.modify_info; holds the value being edited
     * and is read again by onCommit and getInputCount.
     */
    @BindView(R.id.modify_info)
    EditText content_et;
    @BindView(R.id.modify_info_count)
    TextView tip_tv;
    @BindView(R.id.basetitle)
    BaseTitle title;
    /**
     * Chooses the branch in init and is checked again in the success callback to decide whether
     * the name is cached in AppSetting.
     */
    String keyname;
    /**
     * Weighted limit used only to compute the tip: 20 allows 20 non-ASCII characters or 40 ASCII
     * ones, as counted by calculateLength.
     */
    private int MAX_COUNT = 20;
    /**
     * Server column name sent as "field"; it stays null when keyname is "phone" or matches no
     * branch.
     */
    private String field;

    @Override
    public int initLayout() {
        return R.layout.activity_modify_info;
    }

    @Override
    protected void init() {
        // Shows the count for the box as inflated; it is refreshed again at the end of init once
        // the passed value is in place.
        setTipText();
        keyname = getIntent().getStringExtra("keyname");
        String content = getIntent().getStringExtra("Str");
        // The right button is shown by default and hidden only for "phone", so a phone number
        // cannot be submitted from this screen.
        title.isShowRighttv(true);
        if ("phone".equals(keyname)) {
            title.setTitleStr("电话");
            title.isShowRighttv(false);
            content_et.setText(content);
        }else if ("name".equals(keyname)){
            title.setTitleStr("姓名");
            content_et.setText(content);
            field = "user_name";
        }else if ("company".equals(keyname)){
            title.setTitleStr("公司");
            content_et.setText(content);
            field = "user_company";
        }else if ("job".equals(keyname)){
            title.setTitleStr("职位");
            content_et.setText(content);
            field = "user_job";
        }

        // Puts the cursor after the passed value. This assumes the "Str" extra is present (a null
        // content would throw) and that keyname matched a branch above, so the box holds that
        // text.
        content_et.setSelection(content.length());
        setTipText();

        title.setRightOnClickLinstner(new BaseTitle.RightOnClick() {
            @Override
            public void click() {
                onCommit();
            }
        });

        // Only onTextChanged does work: every edit recomputes the remaining-count tip.
        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setTipText();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Every exit path dismisses the loading shown here: the empty-input return, both success
     * branches, the JSON failure and the network error.
     */
    private void onCommit() {
        showLoading();
        final String contentStr = content_et.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            ToastUtil.showShortToast("内容不能为空哦");
            dismissLoading();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("action", "editMyUserInfo");
        params.put("current_uid", AppSetting.getUserId());
        params.put("field", field);
        params.put("value", contentStr);
        // The parameters are serialized to JSON and sent as the single form field "para" after
        // MyUtils.getParamStr. The reply is unwrapped with MyUtils.getResultStr before parsing.
        String paramsStr = new JSONObject(params).toString();
        OkGo.<String>post("http://api.example")
                .params("para", MyUtils.getParamStr(paramsStr))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            JSONObject o = new JSONObject(MyUtils.getResultStr(result));
                            // getString throws JSONException when "result" or "msg" is absent,
                            // which sends control to the catch below.
                            String status = o.getString("result");
                            final String message = o.getString("msg");
                            // Only status "0" closes the screen; any other status keeps the user
                            // here and shows the server's msg.
                            if ("0".equals(status)) {
                                if ("name".equals(keyname)){
                                    // Only the name is mirrored locally; company and job changes
                                    // are not stored in AppSetting here.
                                    AppSetting.setUserName(contentStr);
                                }
                                Toast.makeText(ModifyInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(ModifyInfoActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                            dismissLoading();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissLoading();
                            ToastUtil.showShortToast("数据解析失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network failure this only clears the loading indicator.
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }

    /**
     * 提示剩余可输入文字的个数
     */
    private void setTipText() {
        // Remaining = MAX_COUNT minus the weighted count. For example, "ab中" counts 0.5+0.5+1 = 2,
        // so the tip shows 18. Nothing caps input, so the value can go below zero.
        try {
            tip_tv.setText("还可以输入" + String.valueOf(MAX_COUNT - getInputCount()) + "个字");
            // Comparing the string "0" is the same as checking remaining == 0, so the toast fires
            // only when the count lands exactly on the limit, not when it passes it.
            if (String.valueOf(MAX_COUNT - getInputCount()).equals("0")) {
                Toast.makeText(getApplicationContext(), "最多输入" + MAX_COUNT + "个字", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long getInputCount() {
        return calculateLength(content_et.getText().toString());
    }

    /**
     * Code units 1 to 126 add 0.5 each; all others, including 0, 127 and non-ASCII, add 1.
     * Math.round rounds halves up, so "abc" gives 1.5, which becomes 2.
     */
    private long calculateLength(CharSequence c) {
        double len = 0;
        try {
            for (int i = 0; i < c.length(); i++) {
                // Works per UTF-16 unit, so a character outside the BMP, stored as a surrogate
                // pair, counts 2.
                int tmp = c.charAt(i);
                if (tmp > 0 && tmp < 127) {
                    len += 0.5;
                } else {
                    len++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Math.round(len);
    }
}
