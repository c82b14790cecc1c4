/*
 * Shows VIP membership plans in a vertical list and starts a WeChat payment for the chosen one.
 * init reads stored VIP flags from shared preferences, builds the adapter with them, and posts
 * "userTypeList" to load plans and the free-gift flag. Tapping a plan stores its type id and renew
 * flag in fields, blocks a repeat of free type "30" when flag is "1", and opens a detail popup.
 * The popup's confirm button calls getPay with those fields; getPay requests an order through
 * HttpHelper, sends the returned parameters to WeChat as a PayReq and keeps the order number in
 * outTradeNo.
 */
package com.lanlelia.yingchuang.activity;

import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.aliyun.svideo.common.baseAdapter.BaseQuickAdapter;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.PayVipAdapter;
import com.lanlelia.yingchuang.application.MyApplication;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.ToBeVIPBean;
import com.lanlelia.yingchuang.http.HttpHelper;
import com.lanlelia.yingchuang.pop.VipDetailPopWindow;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewToBeVIPActivity extends BaseActivity {
    RecyclerView recyclerView;


    List<ToBeVIPBean.DataBean> lists = new ArrayList<>();
    PayVipAdapter adapter;



    /**
     * Read once in init and passed to the adapter's constructor; later changes to the stored
     * preferences are not picked up by this screen.
     */
    private boolean isVip;
    private boolean isFirst;
    private boolean isSecond;
    private boolean isThird;

    private IWXAPI api;
    /**
     * Reset to empty in init and set to the server's order number only after the pay request has
     * been sent to WeChat.
     */
    public String outTradeNo;

    private HashMap<Integer,String> bottomMap;

    /**
     * "1" when the last tapped plan reports isIsupdate, otherwise empty; the popup's confirm sends
     * it as is_renew.
     */
    private String is_renew;


    /**
     * Replaced by a new popup on each tap; the click handler checks it for null before dismissing.
     */
    private VipDetailPopWindow vipDetailPopWindow;

    /**
     * The popup is shown at the bottom centre of the view_parent view with no offset.
     */
    private void showDetailPop(String description) {
        vipDetailPopWindow = new VipDetailPopWindow(this,popOnClick,description);
        vipDetailPopWindow.showAtLocation((View) findViewById(R.id.view_parent),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0,0);
    }
    /**
     * Confirm pays for whatever typeid and is_renew the most recent item tap stored, after closing
     * the popup.
     */
    View.OnClickListener popOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_cancle:
                    if(vipDetailPopWindow != null)
                        vipDetailPopWindow.dismiss();
                    break;
                case R.id.tv_confirm:
                    if(vipDetailPopWindow != null)
                        vipDetailPopWindow.dismiss();
                    getPay(typeid,is_renew);
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void init() {
        // Keys read: "userStatus", "isFirstVip", "isSecondVip" and "isThirdVip", each false when
        // absent.
        SharedPreferences mSP = AppSetting.getInstance().getmSP(this);
        isVip = mSP.getBoolean("userStatus", false);
        isFirst = mSP.getBoolean("isFirstVip", false);
        isSecond = mSP.getBoolean("isSecondVip", false);
        isThird = mSP.getBoolean("isThirdVip", false);
        // initAdapter must come after the flags are read, since the adapter receives them when it
        // is built.
        initAdapter();

        initData(true);

        outTradeNo = "";
        api = MyApplication.wxApi;
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PayVipAdapter(lists,isVip,isFirst,isSecond,isThird);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes lists, which initData points at the same list it hands to the
                // adapter, so taps match the rows shown.
                ToBeVIPBean.DataBean bean = lists.get(position);
                // typeid is stored before the free-gift check, so a blocked tap still changes it;
                // no popup opens then, so that value is not paid for until another tap.
                typeid = bean.getType_id();

                //当typeid为30时，是免费的赠送vip，每个用户只提供一次
                if("30".equals(typeid) && "1".equals(flag)){//免费的赠送vip，已经购买过一次
                    showAlert("每个用户只能购买一次");
                    return;
                }

                if(bean.isIsupdate()){
                    is_renew = "1";
                }else{
                    is_renew = "";
                }


                String desc = bean.getDescription();
                // Turns the two-character text backslash-n into a real line break, so "a\nb"
                // written that way in the response shows as two lines.
                String description = desc.replace("\\n","\n");
                showDetailPop(description);

            }
        });

    }



    /**
     * The request is sent through HttpHelper with request code 1; which callback runs depends on
     * the response, and only onSuccess goes on to payment.
     */
    private void getPay(String typeid,String isRenew) {
        try {
            JSONObject object = new JSONObject();
            object.put("action", "userPay");
            object.put("user_id", AppSetting.getUserId());
            object.put("user_type_id",typeid);
            object.put("is_renew",isRenew);
            object.put("device_num", AppSetting.getInstance().getDeviceNum(this));
            HttpHelper.myPostDataTask(1, object.toString(),
                    new HttpHelper.MyHttpCallBack<String>() {

                        @Override
                        public void onSuccess(int what, String result) throws JSONException {
                            // Gson reads the result; the payment parameters sit in the nested
                            // "appApiParameters" object, which is parsed again from its own text.
                            JsonObject obj = new JsonParser().parse(result.toString()).getAsJsonObject();

                            JsonElement out_trade_no = obj.get("out_trade_no");
                            JsonElement appApiParameters = obj.get("appApiParameters");
                            JsonObject obj2 = new JsonParser().parse(appApiParameters.toString()).getAsJsonObject();

                            JsonElement sign = obj2.get("sign");
                            JsonElement timestamp = obj2.get("timestamp");
                            JsonElement packageStr = obj2.get("package");
                            JsonElement noncestr = obj2.get("noncestr");
                            JsonElement partnerid = obj2.get("partnerid");
                            JsonElement appid = obj2.get("appid");
                            JsonElement prepayid = obj2.get("prepayid");

                            PayReq req = new PayReq();
                            // JsonElement.toString yields JSON text, so a string value keeps its
                            // quotes; removing them gives the plain value, for example "\"abc\""
                            // becomes abc.
                            req.appId = appid.toString().replaceAll("\"", "");
                            req.partnerId = partnerid.toString().replaceAll("\"", "");
                            req.prepayId = prepayid.toString().replaceAll("\"", "");
                            req.nonceStr = noncestr.toString().replaceAll("\"", "");
                            req.timeStamp = timestamp.toString().replaceAll("\"", "");
                            req.packageValue = packageStr.toString().replaceAll("\"", "");
                            req.sign = sign.toString().replaceAll("\"", "");
                            req.extData = "optional"; // optional

                            // The request goes to the WeChat app through the shared API object
                            // from MyApplication; outTradeNo is filled only after this call
                            // returns.
                            api.sendReq(req);

                            outTradeNo = out_trade_no.toString().replaceAll("\"", "");

                        }

                        @Override
                        public void onNoData(int what) {
                            ToastUtil.showShortToast("onnodata");
                            dismissLoading();
                        }

                        @Override
                        public void onFailure(int what) {
                            ToastUtil.showShortToast("failure");
                            dismissLoading();
                        }

                        @Override
                        public void onInvalid(int what, String msg) {
                            // An invalid response shows the message, clears loading, then hands it
                            // to AppSetting's SingleLogin.
                            ToastUtil.showShortToast(msg);
                            dismissLoading();
                            AppSetting.getInstance().SingleLogin(NewToBeVIPActivity.this, msg);
                        }

                        @Override
                        public void onNoPermission(int what, String result) {
                            showAlert(result);
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Set by the most recent item tap and read by the popup's confirm button.
     */
    String typeid;
    /**
     * Free-gift flag from the plan-list response; "1" together with type "30" blocks the purchase.
     */
    private String flag;
    /**
     * Only the true path shows the loading dialog; every callback shown below dismisses it either
     * way.
     */
    private void initData(boolean isShowLoading) {
        if(isShowLoading){
            showLoading();
        }
        Map<String,Object> params = new HashMap<>();
        params.put("action","userTypeList");
        params.put("user_id", AppSetting.getUserId());
        params.put("device_num", AppSetting.getInstance().getDeviceNum(this));
        String json = new JSONObject(params).toString();
        OkGo.post("https://api.example")
                .params("para", MyUtils.getParamStr(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(MyUtils.getResultStr(s));
                            String result = object.getString("result");
                            String msg = "";
                            if(object.has("msg")){
                                msg = object.getString("msg");
                            }else if(object.has("message")){
                                msg = object.getString("message");
                            }
                            if("0".equals(result)){

                                ToBeVIPBean bean = JSON.parseObject(MyUtils.getResultStr(s),ToBeVIPBean.class);
                                flag = bean.getFlag();//免费赠送校验的标示
                                // The field is replaced by the parsed list and handed to the
                                // adapter with setNewData, keeping item taps and displayed rows on
                                // the same list.
                                lists = bean.getData();
                                adapter.setNewData(lists);

                            }else if("6".equals(result)){//退出登录
                                AppSetting.getInstance().SingleLogin(NewToBeVIPActivity.this,msg);
                            }else{
                                // Results other than "0" and "6" show the server's message, which
                                // is empty when neither "msg" nor "message" was present.
                                ToastUtil.showLongToast(msg);
                            }

                            dismissLoading();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            dismissLoading();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network error only clears the loading dialog; no message is shown.
                        dismissLoading();
                    }
                });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_new_to_be_vip;
    }
}
