/*
 * Collects a name, phone number and code, registers them, and then starts a WeChat payment.
 * getCode checks the phone, starts the button countdown and asks the server to send a code. commit
 * checks that all three fields are filled and posts them; on result "0" it calls getPay, which
 * fetches prepay parameters and hands a PayReq to the shared WeChat API. Each input has a clear
 * button that appears after any edit and hides when it is tapped, and the order number of the
 * latest prepay reply is kept in outTradeNo.
 */
package com.lanlelia.yingchuang.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.application.MyApplication;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.http.HttpHelper;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.RegexUtil;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.CountDownButtonHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfoActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.delete_name_rl)
    RelativeLayout rl_delete_name;

    @BindView(R.id.et_phonenum)
    EditText et_phonenum;
    @BindView(R.id.rl_delete_num)
    RelativeLayout rl_delete_num;

    @BindView(R.id.code_et)
    EditText et_code;
    @BindView(R.id.rl_delete_code)
    RelativeLayout rl_delete_code;

    @BindView(R.id.get_code_btn)
    Button btn_getcode;

    @BindView(R.id.tv_pay)
    TextView tv_pay;

    private IWXAPI api;
    /**
     * Set to "" in init and overwritten with out_trade_no from each successful userPay reply,
     * after the pay request has been sent; the field is public.
     */
    public String outTradeNo;

    @Override
    public int initLayout() {
        return R.layout.activity_get_user_info;
    }

    @Override
    protected void init() {

        outTradeNo = "";
        // The IWXAPI instance shared through MyApplication; getPay sends its PayReq through it.
        api = MyApplication.wxApi;
        setListener();
    }

    private void setListener() {
        rl_delete_name.setOnClickListener(this);
        rl_delete_code.setOnClickListener(this);
        rl_delete_num.setOnClickListener(this);
        btn_getcode.setOnClickListener(this);
        tv_pay.setOnClickListener(this);

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any edit, even one that empties the field, shows the clear button; only tapping that
            // button hides it again.
            @Override
            public void afterTextChanged(Editable s) {
                rl_delete_name.setVisibility(View.VISIBLE);
            }
        });

        et_phonenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                rl_delete_num.setVisibility(View.VISIBLE);
            }
        });


        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                rl_delete_code.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.delete_name_rl:
            {
                // setText fires afterTextChanged at once, which makes the button visible, so the
                // hide must come after the clear or the button would stay shown.
                et_name.setText("");
                rl_delete_name.setVisibility(View.GONE);
                break;
            }
            case R.id.rl_delete_num:
            {
                et_phonenum.setText("");
                rl_delete_num.setVisibility(View.GONE);
                break;
            }
            case R.id.get_code_btn:
            {
                getCode();
                break;
            }
            case R.id.rl_delete_code:
            {
                et_code.setText("");
                rl_delete_code.setVisibility(View.GONE);
                break;
            }
            case R.id.tv_pay:
            {
                commit();
                break;
            }
        }

    }

    /**
     * 提交用户信息
     */
    private void commit() {

        // The checks run name, then phone, then code, and stop at the first empty one with a
        // toast; unlike getCode, this does not check the phone's format.
        String name = et_name.getText().toString().trim();
        if(TextUtils.isEmpty(name))
        {
            ToastUtil.showShortToast("姓名不能为空");
            return;
        }
        String phone = et_phonenum.getText().toString().trim();
        if(TextUtils.isEmpty(phone))
        {
            ToastUtil.showShortToast("手机号不能为空");
            return;
        }
        String code = et_code.getText().toString().trim();
        if(TextUtils.isEmpty(code))
        {
            ToastUtil.showShortToast("验证码不能为空");
            return;
        }
        Map<String,Object> map = new HashMap<>();
        map.put("action","YcMember");
        map.put("phone",phone);
        map.put("user_id",AppSetting.getUserId());
        map.put("name",name);
        map.put("code",code);
        final String object = new JSONObject(map).toString();
        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(object))//上传的参数
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {

                            JSONObject r = new JSONObject(MyUtils.getResultStr(s));
                            // The reply must hold "result" and "msg"; "0" moves on to payment with
                            // user type "23", and any other result shows msg.
                            String result = (String) r.get("result");
                            String message = (String) r.get("msg");
                            if(result.equals("0"))
                            {
                                getPay("23");

                            }
                            else {
                                Toast.makeText(GetUserInfoActivity.this,message, Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged, so the user sees no message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtil.showShortToast("提交信息失败");
                    }
                });

    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String phone = et_phonenum.getText().toString().trim();
        if(TextUtils.isEmpty(phone))
        {
            ToastUtil.showShortToast("手机号不能为空");
            return;
        }
        // The format check comes after the empty check, so an empty field gets its own message.
        if(!RegexUtil.isMobileNumber(phone))
        {
            ToastUtil.showShortToast("请输入正确的手机号码");
            return;
        }
        showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("action","sendCode");
        map.put("phone",phone);
        map.put("type","1");
        final String object = new JSONObject(map).toString();
        // The countdown starts before the request is sent, so the button locks at once. It is
        // stopped on a non-"0" result, a parse failure or a network error so the user can ask
        // again; after a success it keeps running.
        final CountDownButtonHelper helper = new CountDownButtonHelper(btn_getcode,"获取验证码 (60s)",60,1);
        helper.start();
        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(object))//上传的参数
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {

                            JSONObject r = new JSONObject(MyUtils.getResultStr(s));
                            String result = (String) r.get("result");
                            // This reply carries its text under "message", whereas commit reads
                            // "msg".
                            String message = (String) r.get("message");
                            if(result.equals("0"))
                            {
                                ToastUtil.showShortToast(message);

                            }
                            else {
                                Toast.makeText(GetUserInfoActivity.this,message,Toast.LENGTH_SHORT).show();
                                helper.stop();
                            }

                            dismissLoading();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            helper.stop();
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        helper.stop();
                        dismissLoading();
                    }
                });
    }

    /**
     * Posts a userPay request for user type buyType and this device, then turns the reply's
     * appApiParameters into a PayReq and sends it to WeChat.
     */
    private void getPay(String buyType) {
        try {
            JSONObject mJsonobj = new JSONObject();
            mJsonobj.put("action", "userPay");
            mJsonobj.put("user_id", AppSetting.getUserId());
            mJsonobj.put("user_type_id", buyType);
            mJsonobj.put("device_num", AppSetting.getInstance().getDeviceNum(this));

            // The index 1 passed here comes back to every callback below.
            HttpHelper.myPostDataTask(1, mJsonobj.toString(), new HttpHelper.MyHttpCallBack<String>() {
                @Override
                public void onSuccess(int index, String result) throws JSONException {
                    JsonParser parser = new JsonParser();
                    JsonObject payElment = parser.parse(result.toString()).getAsJsonObject();
                    JsonElement outTradeNo = payElment.get("out_trade_no");
                    JsonElement appApiParameters = payElment.get("appApiParameters");

                    JsonParser parserSub = new JsonParser();
                    // appApiParameters is written back to JSON text with toString and parsed again
                    // to get an object whose fields can be read.
                    JsonObject payElmentSub = parserSub.parse(appApiParameters.toString()).getAsJsonObject();

                    JsonElement sign = payElmentSub.get("sign");
                    JsonElement timestamp = payElmentSub.get("timestamp");
                    JsonElement packageValue = payElmentSub.get("package");
                    JsonElement noncestr = payElmentSub.get("noncestr");
                    JsonElement partnerid = payElmentSub.get("partnerid");
                    JsonElement appid = payElmentSub.get("appid");
                    JsonElement prepayid = payElmentSub.get("prepayid");

                    PayReq req = new PayReq();
                    // JsonElement.toString returns JSON text, so a string value keeps its quotes:
                    // "abc" prints with quotes and becomes abc once every double-quote character
                    // is removed. A number such as a timestamp of 1500000000 prints with no quotes
                    // and passes through unchanged.
                    req.appId = appid.toString().replaceAll("\"","");
                    req.partnerId = partnerid.toString().replaceAll("\"","");
                    req.prepayId = prepayid.toString().replaceAll("\"","");
                    req.nonceStr = noncestr.toString().replaceAll("\"","");
                    req.timeStamp = timestamp.toString().replaceAll("\"","");
                    req.packageValue = packageValue.toString().replaceAll("\"","");
                    req.sign = sign.toString().replaceAll("\"","");
                    // WeChat returns extData in its pay response, so the code that handles the
                    // result can tell that this payment came from the flash sale.
                    req.extData = "flashsale";
                    api.sendReq(req);
                    // The local outTradeNo hides the field, so the field is reached through
                    // GetUserInfoActivity.this; the value is stored only after sendReq returns.
                    GetUserInfoActivity.this.outTradeNo = outTradeNo.toString().replaceAll("\"","");
                }

                @Override
                public void onNoData(int index) {
                    ToastUtil.showShortToast("onnodata");
                    dismissLoading();
                }

                @Override
                public void onFailure(int index) {
                    ToastUtil.showShortToast("failure");
                    dismissLoading();
                }

                @Override
                public void onNoPermission(int index, String errmsg) {
                }

                @Override
                public void onInvalid(int index, String message) {
                    // On an invalid reply the message is shown, the loader is closed, and the same
                    // message goes to AppSetting's SingleLogin.
                    ToastUtil.showShortToast(message);
                    dismissLoading();
                    AppSetting.getInstance().SingleLogin(GetUserInfoActivity.this,message);
                }
            });
        } catch (Exception e) {
            // Errors thrown while building the request JSON are only logged.
            e.printStackTrace();
        }
    }

}
