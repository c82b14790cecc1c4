/*
 * Shows a membership purchase screen and starts an in-app payment through the WeChat open SDK.
 * init reads the validity-date extras and the plan bean from the launching Intent, fills the
 * avatar and greeting from AppSetting, then initView picks which date to show from the plan's
 * type_id. Tapping the join view calls getPay, which posts a userPay request through HttpHelper.
 * Its success callback reads the prepay parameters from the reply, hands a PayReq to the shared
 * IWXAPI and records the order number. init writes to the bound views, so they must already be
 * injected when it runs.
 */
package com.lanlelia.yingchuang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.application.MyApplication;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.ToBeVIPBean;
import com.lanlelia.yingchuang.http.HttpHelper;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SchedulePayActivity extends BaseActivity {

    @BindView(R.id.id_username)
    TextView tv_username;
    @BindView(R.id.id_vip_title)
    TextView tv_viptitle;
    @BindView(R.id.id_join_us)
    TextView tv_joinus;
    @BindView(R.id.id_vip_details)
    TextView tv_vipdetails;
    @BindView(R.id.id_time_text)
    TextView tv_time_text;

    private HashMap<Integer, String> bottomMap;
    String type_id;
    private IWXAPI api;
    /**
     * Order number from the last successful userPay reply; it is the empty string until then.
     */
    private String outTradeNo;
    /**
     * Date strings taken from the Intent extras; timelimit holds whichever one initView picks for
     * the current type_id.
     */
    private String onlineTime, underTime,time1,time2,time3,timelimit;
    @BindView(R.id.my_info_header_iv)
    ImageView imageView;
    @Override
    protected void init() {
        bottomMap = new HashMap<>();
        outTradeNo = "";
        api = MyApplication.wxApi;
        // The extras are read with no null check, so the launching Intent must carry a Bundle, and
        // the "data" extra must hold a ToBeVIPBean.DataBean for initView.
        Bundle extras = getIntent().getExtras();
        onlineTime = extras.getString("onlinetime");
        underTime = extras.getString("undertime");
        time1 = extras.getString("time1");
        time2 = extras.getString("time2");
        time3 = extras.getString("time3");
        ToBeVIPBean.DataBean message = (ToBeVIPBean.DataBean) getIntent().getSerializableExtra("data");
        // Avatar source order is user icon, then WX icon, then the bundled default;
        // TextUtils.isEmpty treats both null and "" as missing.
        if (!TextUtils.isEmpty(AppSetting.getUserIcon())) {
            Glide.with(SchedulePayActivity.this).load(AppSetting.getUserIcon()).into(imageView);
        } else if (!TextUtils.isEmpty(AppSetting.getWXIcon())) {
            Glide.with(SchedulePayActivity.this).load(AppSetting.getWXIcon()).into(imageView);
        } else {
            Glide.with(SchedulePayActivity.this).load(R.mipmap.default_icon).into(imageView);
        }
        // A missing user name falls back to a fixed greeting; otherwise the name is wrapped in the
        // greeting text.
        if (TextUtils.isEmpty(AppSetting.getUserName())) {
            tv_username.setText("尊敬的未知用户您好");
        } else {
            tv_username.setText("尊敬的" + AppSetting.getUserName() + "您好");
        }
        initView(message);
        setListener();
    }

    private void initView(ToBeVIPBean.DataBean bean) {
        type_id = bean.getType_id();
        ToastUtil.showShortToast("timeid===" + type_id);
        // Mapping: "2" gives underTime, "3" gives onlineTime, and "5", "6" and "7" give time1,
        // time2 and time3. Any other id, null included, leaves timelimit unset, so the fallback
        // string resource is shown. The comparison is written as "2".equals(type_id), so a null id
        // does not throw.
        if ("2".equals(type_id)) {
            timelimit = underTime;
        }else if ("3".equals(type_id)) {
            timelimit = onlineTime;
        }else if ("5".equals(type_id)){
            timelimit = time1;
        }else if ("6".equals(type_id)){
            timelimit = time2;
        }else if ("7".equals(type_id)){
                timelimit = time3;
        }
        tv_viptitle.setText(MyUtils.getStr(bean.getTitle_price()));
        // The server text holds a literal backslash followed by n; replacing each pair with a real
        // newline makes the TextView break lines, so "A\nB" as raw text shows as two lines.
        tv_vipdetails.setText(bean.getDescription().replace("\\n", "\n"));
        // Both branches make the label visible; only its text differs between the string resource
        // and the date.
        if (TextUtils.isEmpty(timelimit)) {
            tv_time_text.setText(R.string.time_text);
            tv_time_text.setVisibility(View.VISIBLE);
            }else{
            tv_time_text.setText("线上EMBA会员有效期至 ： " + timelimit);
            tv_time_text.setVisibility(View.VISIBLE);
        }
    }

    private void setListener() {
        tv_joinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPay();
            }
        });
    }

    private void getPay() {
        try {
            // Request body for the payment order: action, user id, the plan's type_id and the
            // device number; 1 is the request id that the callbacks receive back as id.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "userPay");
            jsonObject.put("user_id", AppSetting.getUserId());
            jsonObject.put("user_type_id", type_id);
            jsonObject.put("device_num", AppSetting.getInstance().getDeviceNum(this));
            HttpHelper.myPostDataTask(1, jsonObject.toString(), new HttpHelper.MyHttpCallBack<String>() {
                @Override
                public void onSuccess(int id, String string) throws JSONException {
                    // The reply is parsed with Gson, and appApiParameters is parsed again from its
                    // own JSON text into an object. If either key is absent, get returns null and
                    // the following toString call throws out of onSuccess.
                    JsonObject jsonObject = new JsonParser().parse(string.toString()).getAsJsonObject();
                    JsonElement outTradeNoElement = jsonObject.get("out_trade_no");
                    JsonElement appApiParameters = jsonObject.get("appApiParameters");
                    JsonObject jsonObject_appApiParameters = new JsonParser().parse(appApiParameters.toString()).getAsJsonObject();
                    JsonElement sign = jsonObject_appApiParameters.get("sign");
                    JsonElement timestamp = jsonObject_appApiParameters.get("timestamp");
                    JsonElement packageValue = jsonObject_appApiParameters.get("package");
                    JsonElement noncestr = jsonObject_appApiParameters.get("noncestr");
                    JsonElement partnerid = jsonObject_appApiParameters.get("partnerid");
                    JsonElement appid = jsonObject_appApiParameters.get("appid");
                    JsonElement prepayid = jsonObject_appApiParameters.get("prepayid");

                    // toString on a Gson string element gives its JSON form with quotes, so
                    // replaceAll strips them: a value abc prints as "abc" and ends up as abc. A
                    // numeric element prints without quotes and passes unchanged. Any quote inside
                    // a value is removed as well.
                    PayReq req = new PayReq();
                    req.appId = appid.toString().replaceAll("\"", "");
                    req.partnerId = partnerid.toString().replaceAll("\"", "");
                    req.prepayId = prepayid.toString().replaceAll("\"", "");
                    req.nonceStr = noncestr.toString().replaceAll("\"", "");
                    req.timeStamp = timestamp.toString().replaceAll("\"", "");
                    req.packageValue = packageValue.toString().replaceAll("\"", "");
                    req.sign = sign.toString().replaceAll("\"", "");
                    req.extData = "app data";
                    api.sendReq(req);
                    // The order number is stored only after sendReq returns.
                    SchedulePayActivity.this.outTradeNo = outTradeNoElement.toString().replaceAll("\"", "");
                }

                @Override
                public void onNoData(int id) {
                    dismissLoading();
                }

                @Override
                public void onFailure(int id) {
                    dismissLoading();
                }

                // A reply judged invalid closes the loading view and passes the server message to
                // AppSetting.SingleLogin.
                @Override
                public void onInvalid(int id, String msg) {
                    dismissLoading();
                    AppSetting.getInstance().SingleLogin(SchedulePayActivity.this, msg);
                }

                @Override
                public void onNoPermission(int id, String msg) {
                    showAlert(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_schedule_pay;
    }
}
