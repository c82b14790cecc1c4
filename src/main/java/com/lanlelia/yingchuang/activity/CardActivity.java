/*
 * Activates a card. The button checks that card number and password are non-empty, then posts them
 * with the user id and device number as one encoded para parameter. The reply's result code
 * decides the outcome: 0 closes the screen, 6 hands the message to the single-login handling, and
 * anything else shows the server's msg or a default error text.
 */
package com.lanlelia.yingchuang.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡券使用：输入卡号和密码激活
 */
public class CardActivity extends BaseActivity implements View.OnClickListener {
    private EditText card_et, pwd_et;

    @Override
    public int initLayout() {
        return R.layout.activity_yc_card;
    }

    @Override
    protected void init() {
        card_et = (EditText) findViewById(R.id.carlayout_card);
        pwd_et = (EditText) findViewById(R.id.cardlayout_psd);
        findViewById(R.id.cardlayout_login).setOnClickListener(this);
    }

    /**
     * Every click reaching this listener is treated as the activate button, since it is registered
     * only on that view; trimming makes whitespace-only input count as empty.
     */
    @Override
    public void onClick(View v) {
        String card = card_et.getText().toString().trim();
        String pwd = pwd_et.getText().toString().trim();
        if (TextUtils.isEmpty(card)) {
            ToastUtil.showShortToast("卡号不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShortToast("密码不能为空");
            return;
        }
        // The loading indicator is cleared in both onSuccess and onError, so any new path out of
        // the request must also call dismissLoading.
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "activateCard");
        map.put("user_id", AppSetting.getUserId());
        map.put("card_num", card);
        map.put("card_pwd", pwd);
        map.put("device_num", AppSetting.getInstance().getDeviceNum(this));
        // The payload is the map serialised as JSON and passed through MyUtils.getParamStr; the
        // reply is unwrapped with MyUtils.getResultStr before it is parsed.
        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(new JSONObject(map).toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        try {
                            JSONObject json = new JSONObject(MyUtils.getResultStr(s));
                            String result = json.getString("result");
                            if ("0".equals(result)) {
                                ToastUtil.showShortToast("激活成功");
                                finish();
                            } else if ("6".equals(result)) {
                                AppSetting.getInstance().SingleLogin(CardActivity.this, json.optString("msg"));
                            } else {
                                ToastUtil.showShortToast(json.optString("msg", "卡号或密码错误"));
                            }
                        } catch (JSONException e) {
                            // A reply without a result field ends here: the loading view is
                            // already gone, but the user sees no toast.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                        ToastUtil.showShortToast("请求失败，请重试");
                    }
                });
    }
}
