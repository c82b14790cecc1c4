/*
 * Sells an event ticket or a seat fee for the activity named in the intent and starts a WeChat
 * payment for it. init reads activeId and flag99, then initView uses flag99 to pick the amount and
 * the left label. Tapping the left text calls Pay, which posts userPay with price_num and act_id
 * through HttpHelper. Its reply's appApiParameters become a PayReq sent through the shared IWXAPI.
 * Tapping the right text opens NewToBeVIPActivity instead.
 */
package com.lanlelia.yingchuang.activity;

import android.view.View;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.application.MyApplication;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.http.HttpHelper;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyTicketActivity extends BaseActivity implements View.OnClickListener {
    TextView tvLeft;
    TextView tvRight;
    private IWXAPI api;
    private String activeId;
    /**
     * Chooses the offer: "0" for the ticket, "1" for the seat fee.
     */
    private String flag99;
    private boolean isHaveSeat;
    /**
     * Amount sent to the server, one hundred times the yuan on the label: 5980元 gives "598000" and
     * 99元 gives "9900". It stays null when flag99 is neither value.
     */
    private String price_num;
    /**
     * Holds the out_trade_no of the last payment sent; it is empty until then.
     */
    public String outTradeNo;

    @Override
    protected void init() {
        // Both extras may be absent; a null flag99 leaves price_num null and the left label
        // unchanged.
        if (getIntent() != null) {
            activeId = getIntent().getStringExtra("activeId");
            flag99 = getIntent().getStringExtra("flag99");
        }
        outTradeNo = "";
        api = MyApplication.wxApi;
        initView();
        setListener();
    }

    private void initView() {
        if ("0".equals(flag99)) {
            price_num = "598000";
            tvLeft.setText("5980元/大课门票");
        } else if ("1".equals(flag99)) {
            price_num = "9900";
            tvLeft.setText("99元占座费");
        }
    }

    private void setListener() {
        tvRight.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_buy_ticket;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                startActivity(NewToBeVIPActivity.class);
                break;
            case R.id.tv_left:
                Pay(price_num);
                break;

        }
    }

    /**
     * The request takes its amount from the price_num field; when that is null, org.json's put
     * drops the key, so the request goes out without a price.
     */
    private void Pay(String price) {
        try {
            JSONObject object = new JSONObject();
            object.put("action", "userPay");
            object.put("user_id", AppSetting.getUserId());
            object.put("price", price_num);
            object.put("act_id", activeId);
            object.put("device_num", AppSetting.getInstance().getDeviceNum(this));
            HttpHelper.myPostDataTask(1, object.toString(), new HttpHelper.MyHttpCallBack<String>() {
                @Override
                public void onSuccess(int requestCode, String result) throws JSONException {
                    // The success result is parsed directly as the object holding out_trade_no and
                    // appApiParameters, and quotes are stripped from each field as on the course
                    // screen.
                    JsonObject responseObject = new JsonParser().parse(result.toString()).getAsJsonObject();
                    JsonElement out_trade_no = responseObject.get("out_trade_no");
                    JsonElement appApiParameters = responseObject.get("appApiParameters");
                    JsonObject appObject = new JsonParser().parse(appApiParameters.toString()).getAsJsonObject();

                    JsonElement sign = appObject.get("sign");
                    JsonElement timeStamp = appObject.get("timestamp");
                    JsonElement packageValue = appObject.get("package");
                    JsonElement noncestr = appObject.get("noncestr");
                    JsonElement partnerid = appObject.get("partnerid");
                    JsonElement appid = appObject.get("appid");
                    JsonElement prepayid = appObject.get("prepayid");


                    PayReq req = new PayReq();
                    req.appId = appid.toString().replaceAll("\"", "");
                    req.partnerId = partnerid.toString().replaceAll("\"", "");//商户号
                    req.prepayId = prepayid.toString().replaceAll("\"", "");
                    req.nonceStr = noncestr.toString().replaceAll("\"", "");
                    req.timeStamp = timeStamp.toString().replaceAll("\"", "");
                    req.packageValue = packageValue.toString().replaceAll("\"", "");
                    req.sign = sign.toString().replaceAll("\"", "");
                    // Tags the request with the activity; for example activeId "12" gives "Tic12".
                    req.extData = "Tic" + activeId; // optional
                    api.sendReq(req);
                    outTradeNo = out_trade_no.toString().replaceAll("\"", "");
                }

                @Override
                public void onNoData(int requestCode) {
                    // Short fixed texts are toasted before the loading indicator is hidden.
                    ToastUtil.showShortToast("onnodata");
                    dismissLoading();
                }

                @Override
                public void onFailure(int requestCode) {
                    ToastUtil.showShortToast("failure");
                    dismissLoading();
                }

                @Override
                public void onInvalid(int requestCode, String message) {
                    // The message is toasted first, then passed to SingleLogin.
                    ToastUtil.showShortToast(message);
                    dismissLoading();
                    AppSetting.getInstance().SingleLogin(BuyTicketActivity.this, message);
                }

                @Override
                public void onNoPermission(int requestCode, String message) {
                    // Shows the message in an alert without hiding the loading indicator.
                    showAlert(message);
                }
            });
        } catch (Exception e) {
            // Exceptions while building or sending the request are only logged.
            e.printStackTrace();
        }
    }
}
