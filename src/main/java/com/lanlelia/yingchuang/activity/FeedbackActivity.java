/*
 * Lets the user type feedback and send it to the server. A live counter shows how much room is
 * left. Each edit recomputes a weighted length, where characters 1 to 126 count as half, and shows
 * the remainder. A toast appears when the remainder is exactly zero. Tapping the title's right
 * action reads the text, rejects it if it is empty, and posts it through HttpHelper. On success
 * the AES-decrypted reply closes the screen.
 */
package com.lanlelia.yingchuang.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.http.HttpHelper;
import com.lanlelia.yingchuang.utils.AES;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.BaseTitle;

import butterknife.BindView;
import http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.modify_info)
    EditText content_et;
    @BindView(R.id.modify_info_count)
    TextView tip_tv;
    @BindView(R.id.basetitle)
    BaseTitle title;

    private String contentStr;
    /**
     * Budget for the weighted length from calculateLength. It is used only to build the counter
     * text and the zero-remainder toast.
     */
    private int MAX_COUNT = 50;

    @Override
    public int initLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        // Fills in the counter before any typing happens. For empty input it shows the full 50.
        setTipText();
        title.setRightOnClickLinstner(new BaseTitle.RightOnClick() {
            @Override
            public void click() {
                contentStr = content_et.getText().toString() + "";
                // TextUtils.isEmpty only checks for length 0, so text made only of spaces still
                // gets sent.
                if (TextUtils.isEmpty(contentStr)) {
                    ToastUtil.showShortToast("内容不能为空");
                    return;
                }
                onCommit();
            }
        });
        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the counter always matches the current text.
                setTipText();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Shows the loading indicator, then sends action, current_uid and content as one JSON string.
     * The reply is handled in the callback below.
     */
    private void onCommit() {
        try {
            showLoading();
            AjaxCallBack callBack = new AjaxCallBack<String>() {
                @Override
                public void onSuccess(String t) {
                    super.onSuccess(t);
                    try {
                        // The reply body is decrypted with AES.decrypt before it is parsed as
                        // JSON. Result "0" counts as success.
                        JSONObject obj = new JSONObject(AES.decrypt(t));
                        String result = obj.getString("result");
                        if ("0".equals(result)) {
                            ToastUtil.showShortToast("提交成功");
                            finish();
                        } else {
                            ToastUtil.showShortToast("提交失败");
                        }
                        dismissLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    dismissLoading();
                    ToastUtil.showShortToast("请求错误");
                }
            };
            JSONObject obj = new JSONObject();
            obj.put("action", "sendFeedback");
            obj.put("current_uid", AppSetting.getUserId());
            obj.put("content", contentStr);
            // JSONObject.put can throw JSONException, which the outer catch handles. If that
            // happens no request is sent.
            HttpHelper.postDataTask(obj.toString(), callBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setTipText() {
        try {
            // The remainder is MAX_COUNT minus the rounded weighted length. It goes negative once
            // the input is over budget, for example 51 Chinese characters gives -1.
            tip_tv.setText("还可以输入" + String.valueOf(MAX_COUNT - getInputCount()) + "个字");
            // The toast appears only when the remainder is exactly 0, not when it is below 0.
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

    // ASCII characters count as half a character
    private long calculateLength(CharSequence c) {
        double len = 0;
        try {
            for (int i = 0; i < c.length(); i++) {
                int tmp = c.charAt(i);
                // Only codes 1 to 126 get the half weight. NUL, 127 and everything above count as
                // a full 1.
                if (tmp > 0 && tmp < 127) {
                    len += 0.5;
                } else {
                    len++;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Math.round rounds halves up. "abc" is 1.5 and becomes 2, while "ab中" is 0.5 + 0.5 + 1 =
        // 2.
        return Math.round(len);
    }
}
