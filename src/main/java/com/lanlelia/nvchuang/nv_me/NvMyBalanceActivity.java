/*
 * Shows the user's account balance and runs a recharge through WeChat pay in three server
 * requests. onCreate asks for the balance (request code 0). A recharge button sets
 * selectedCourseId and asks the server for an order (code 1); the reply is turned into a PayReq
 * and handed to wxApi, and outTradeNo keeps the order number. When the activity comes back to the
 * front, onResume sees both fields set and reports the payment (code 2); its success clears them
 * and reloads the balance. The no-data callback for codes 1 and 2, and the network-error callback
 * for code 2, also clear both fields so a later onResume does not confirm again.
 */
package com.lanlelia.nvchuang.nv_me;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.NvCoursePayResponseModel;
import com.lanlelia.nvchuang.model.NvCoursePayResponseParentModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseListener;
import com.lanlelia.yingchuang.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 *  账户余额页面, 可以充值
 */

public class NvMyBalanceActivity extends BaseActivity2 implements View.OnClickListener, ResponseListener {

    @BindView(R.id.nv_my_balance_value_tv)
    TextView nvMyBalanceValueTv;
    @BindView(R.id.nv_my_balance_first_recharge_btn)
    Button nvMyBalanceFirstRechargeBtn;
    @BindView(R.id.nv_my_balance_second_recharge_btn)
    Button nvMyBalanceSecondRechargeBtn;
    @BindView(R.id.nv_my_balance_third_recharge_btn)
    Button nvMyBalanceThirdRechargeBtn;
    @BindView(R.id.nv_my_balance_fourth_recharge_btn)
    Button nvMyBalanceFourthRechargeBtn;

    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.loading_fail_layout)
    LinearLayout loadingFailLayout;
    @BindView(R.id.fail_txt)
    TextView failTxt;
    @BindView(R.id.reload_txt)
    TextView reloadTxt;

    @BindView(R.id.leftTextBtn)
    Button leftTextBtn;
    @BindView(R.id.middle_tv)
    TextView middleTv;
    @BindView(R.id.rightTextBtn)
    Button rightTextBtn;
    @BindView(R.id.statusViewDisable)
    View statusViewDisable;
    @BindView(R.id.titleLayout_ll)
    LinearLayout titleLayoutLl;
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.rightBtn)
    Button rightBtn;

    private DecimalFormat moneyFormat;
    /**
     * Shown instead of an amount whenever the reply has no android_money field, the balance comes
     * back empty, or the balance request hits a network error.
     */
    private static String PLACEHOLDER_MONEY = "￥ *.**";

    private IWXAPI wxApi;
    /**
     * Recharge item picked in onClick. A non-empty value here, together with a non-empty
     * outTradeNo, makes onResume send the payment confirmation.
     */
    private String selectedCourseId;
    /**
     * Filled from the server's order reply once the WeChat request is sent, and reset to empty
     * after confirmation or failure; empty means no payment is pending.
     */
    private String outTradeNo;//当前购买的订单

    private IntentFilter intentFilter;
    private StopReceiver stopReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.nv_my_balance_view);
        intentFilter = new IntentFilter();
        // The receiver registered here is unregistered in onDestroy, so the two calls must stay
        // paired.
        intentFilter.addAction("android.net.stop");
        stopReceiver = new StopReceiver(this);
        registerReceiver(stopReceiver, intentFilter);

        // Views must be bound before initBackButton and initViews touch leftBtn and the recharge
        // buttons. requestBalance runs last so its callback finds loadingLayout and the balance
        // text already bound.
        ButterKnife.bind(this);
        initBackButton();
        initViews();
        requestBalance();
    }

    private void initBackButton() {
        leftBtn.setOnClickListener(this);
        leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
    }

    private void initViews() {
        // Always two decimals and at least one integer digit, so 0.5 becomes "0.50" and 1234.5
        // becomes "1234.50".
        moneyFormat = new DecimalFormat("##0.00");
        // Starting from the empty string matters because the first onResume runs right after
        // onCreate: with a null here, the !"".equals checks would pass and a confirmation would be
        // sent.
        outTradeNo = "";
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        middleTv.setText(getResources().getString(R.string.nv_me_my_rest_money));

        nvMyBalanceFirstRechargeBtn.setOnClickListener(this);
        nvMyBalanceSecondRechargeBtn.setOnClickListener(this);
        nvMyBalanceThirdRechargeBtn.setOnClickListener(this);
        nvMyBalanceFourthRechargeBtn.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(stopReceiver);
        outTradeNo = "";
    }

    /**
     * 获取用户余额
     */
    private void requestBalance() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "userBalance");
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("device", "1");
            LogUtil.log("jsonObject", jsonObject + "");
            // Code 0 is what onSuccess, onNoData and onNetworkError switch on to recognise the
            // balance reply.
            HttpRequest.send(0, jsonObject.toString(), this);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求支付
     * @param courseId
     */
    private void requestPay(String courseId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "coursePay");
            jsonObject.put("course_id", courseId);
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("course_name", "");
            jsonObject.put("state", "1");
            LogUtil.log("pay", jsonObject + "");
            // Code 1 routes the order reply to the branch of onSuccess that builds the WeChat
            // PayReq.
            HttpRequest.send(1, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 确认支付成功
     */
    private void confirmPaySuccess(String courseId) {
        try {
            // With no order number there is nothing to confirm, so no request is sent.
            if (!"".equals(outTradeNo)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "coursePaySuccess");
                jsonObject.put("course_id", courseId);
                jsonObject.put("user_id", MyApplication.getUid());
                jsonObject.put("type", "0");
                jsonObject.put("out_trade_no", outTradeNo);
                jsonObject.put("state", "1");
                LogUtil.log("pay result", jsonObject + "");
                HttpRequest.send(2, jsonObject.toString(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the front, including the first one after onCreate. It only fires
        // once an order number exists and an item is selected, which is the state after the WeChat
        // request was handed off and the user comes back.
        if (!"".equals(outTradeNo) && !"".equals(selectedCourseId)) {
            confirmPaySuccess(selectedCourseId);
        }
    }

    @Override
    public void onSuccess(int what, Object object) {
        switch (what) {
            case 0:
                try {
                    loadingLayout.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(object.toString());
                    if (jsonObject.has("android_money") && jsonObject.getString("android_money") != null) {
                        // android_money is an amount in hundredths. For "12345", 12345 / 100.0 =
                        // 123.45 and the text becomes "￥ 123.45". A value that does not parse as a
                        // number throws, and the text stays as it was.
                        nvMyBalanceValueTv.setText("￥ " + moneyFormat.format(Double.parseDouble(jsonObject.getString("android_money")) / 100.0));
                    } else {
                        nvMyBalanceValueTv.setText(PLACEHOLDER_MONEY);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    // The order reply nests a second JSON string, getAppApiParameters, that holds
                    // the fields WeChat needs, so the reply is parsed twice.
                    NvCoursePayResponseParentModel coursePayResponseParentModel = JsonUtil.fromJson(object.toString(), NvCoursePayResponseParentModel.class);
                    NvCoursePayResponseModel coursePayResponseModel = JsonUtil.fromJson(coursePayResponseParentModel.getAppApiParameters(), NvCoursePayResponseModel.class);

                    PayReq req = new PayReq();
                    req.appId = coursePayResponseModel.getAppid();
                    req.partnerId = coursePayResponseModel.getPartnerid();
                    req.prepayId = coursePayResponseModel.getPrepayid();
                    req.nonceStr = coursePayResponseModel.getNoncestr();
                    req.timeStamp = coursePayResponseModel.getTimestamp();
                    req.packageValue = coursePayResponseModel.getPackageX();
                    req.sign = coursePayResponseModel.getSign();
                    req.extData = "app data";
                    wxApi.sendReq(req);
                    // Stored only after sendReq, so a failure anywhere above leaves outTradeNo
                    // empty and onResume will not confirm.
                    outTradeNo = coursePayResponseParentModel.getOutTradeNo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // Clearing both fields before reloading keeps the next onResume from sending
                    // the confirmation again.
                    outTradeNo = "";
                    selectedCourseId = "";
                    requestBalance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNoData(final int what) {
        switch (what) {
            case 0:
                loadingLayout.setVisibility(View.GONE);
                nvMyBalanceValueTv.setText(PLACEHOLDER_MONEY);
                break;
            case 1:
                Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
                outTradeNo = "";
                selectedCourseId = "";
                break;
            case 2:
                Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
                outTradeNo = "";
                selectedCourseId = "";
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetworkError(int what) {
        switch (what) {
            case 0:
                loadingLayout.setVisibility(View.GONE);
                // Only the balance request brings up the fail layout; for code 2 a network error
                // only shows a toast.
                loadingFailLayout.setVisibility(View.VISIBLE);
                nvMyBalanceValueTv.setText(PLACEHOLDER_MONEY);
                break;
            case 2:
                Toast.makeText(this, R.string.nv_no_network, Toast.LENGTH_LONG).show();
                outTradeNo = "";
                selectedCourseId = "";
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                // Cleared before finishing so the check at the end of onClick sends no payment
                // request.
                selectedCourseId = "";
                finish();
                break;
            case R.id.nv_my_balance_first_recharge_btn:
                selectedCourseId = "android_388";
                break;
            case R.id.nv_my_balance_second_recharge_btn:
                selectedCourseId = "android_3998";
                break;
            case R.id.nv_my_balance_third_recharge_btn:
                selectedCourseId = "android_4498";
                break;
            case R.id.nv_my_balance_fourth_recharge_btn:
                selectedCourseId = "android_998";
                break;
            default:
                selectedCourseId = "";
                break;
        }
        // Any view other than the four recharge buttons leaves selectedCourseId empty, so only
        // those buttons start a payment. A second tap before confirmation overwrites the selection
        // and requests a new order.
        if (!"".equals(selectedCourseId)) {
            requestPay(selectedCourseId);
        }
    }

}
