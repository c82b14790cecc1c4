/*
 * Lets the user buy one course for a year or pick a user type, then starts a WeChat payment with
 * parameters the server returns. init reads the course from intent extras, fills the header, wires
 * clicks, sets up the list and fetches the user types. The currentPick field decides what the buy
 * button does: list taps set it to "vip" and the single row sets it back to "single". On "single"
 * the button calls paySingleCourse, whose reply returns through onSuccess with code 10; otherwise
 * it calls payVip with the tapped type id. Both paths build a PayReq from appApiParameters, send
 * it through the shared IWXAPI and keep out_trade_no in outTradeNo.
 */
package com.lanlelia.yingchuang.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.ToBeVIPAdapter;
import com.lanlelia.yingchuang.application.MyApplication;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.ToBeVIPBean;
import com.lanlelia.yingchuang.http.HttpHelper;
import com.lanlelia.yingchuang.http.HttpHelper2;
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

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyCourse2Activity extends BaseActivity implements View.OnClickListener, HttpHelper2.MyHttpCallBack {

    TextView title1;
    TextView content1;
    RecyclerView recyclerView;
    TextView buy;

    /**
     * Backing list for the adapter; initData replaces this reference with the server's data list
     * plus usertype1 entries and hands the new list to the adapter through setNewData.
     */
    List<ToBeVIPBean.DataBean> lists = new ArrayList<>();
    ToBeVIPAdapter adapter;
    LinearLayout check_ll;
    TextView check1;

    /**
     * Button labels keyed 0 to 3 for showBottomMenuDialog; a missing key 0, 1 or 2 hides that
     * button.
     */
    private HashMap<Integer, String> bottomMap;
    private AlertDialog dialog;
    /**
     * Empty until a payment request succeeds, then the out_trade_no of the most recent order sent
     * to WeChat by either pay path.
     */
    private String outTradeNo;

    private IWXAPI api;
    private String courseid;
    private String coursemoney;
    private String coursetitle;
    private List<ToBeVIPBean.DataBean> typeList;
    private String firstTitle;
    private String secondTitle;
    private String thirdTitle;
    private String firstTypeId;
    private String secondTypeId;
    private String thirdTypeId;
    /**
     * Holds either "single" or "vip"; the buy button reads it to choose between paySingleCourse
     * and payVip.
     */
    private String currentPick = "single";//默认单独购买
    /**
     * Type id of the last tapped list item; it stays null until one is tapped, and it is what
     * payVip receives when currentPick is "vip".
     */
    private String  typeid;
    private String  checkTitle;


    @Override
    protected void init() {
        outTradeNo = "";
        api = MyApplication.wxApi;
        bottomMap = new HashMap<>();
        // getExtras returns null if the launching intent carries no extras, so callers must supply
        // courseid, coursemoney and coursetitle.
        Bundle bundle = getIntent().getExtras();
        courseid = bundle.getString("courseid");
        coursemoney = bundle.getString("coursemoney");
        coursetitle = bundle.getString("coursetitle");
        // With coursemoney "199" the title reads 购买单课（199元/年）; a missing extra is concatenated as
        // "null".
        title1.setText("购买单课（" + coursemoney + "元/年）");
        content1.setText("购买《"+coursetitle+"》，该课程一年内可免费观看视频、收听音频");
        // Starts the single-course box in its selected look, matching the default currentPick of
        // "single".
        check1.setBackground(getResources().getDrawable(R.drawable.checkbox));
        setListener();
        initAdapter();
        // initData's callback calls adapter.setNewData, so initAdapter has to run before it.
        initData(true);
    }

    private void setListener() {
        buy.setOnClickListener(this);
        check_ll.setOnClickListener(this);
        check1.setOnClickListener(this);
    }

    /**
     * Left empty; the single-course reply is handled by the two-argument onSuccess.
     */
    @Override
    public void onSuccess(int requestCode, Object result, Object result2, Object result3) {

    }

    /**
     * 单课支付回调处理
     * @param requestCode
     * @param result
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        // Only code 10, the code paySingleCourse passes to HttpHelper2, is handled; replies with
        // any other code are ignored.
        if (requestCode == 10) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // The payload sits as a JSON string under "data" and is parsed again with Gson
                    // to reach out_trade_no and appApiParameters.
                    String data13 = jsonObject.getString("data");
                    JsonObject responseObject = new JsonParser().parse(data13).getAsJsonObject();
                    JsonElement out_trade_no = responseObject.get("out_trade_no");
                    JsonElement appApiParameters = responseObject.get("appApiParameters");
                    // appApiParameters is turned back into text and parsed again so its fields can
                    // be read from a JsonObject.
                    JsonObject appObject = new JsonParser().parse(appApiParameters.toString()).getAsJsonObject();

                    JsonElement sign = appObject.get("sign");
                    JsonElement timeStamp = appObject.get("timestamp");
                    JsonElement packageValue = appObject.get("package");
                    JsonElement noncestr = appObject.get("noncestr");
                    JsonElement partnerid = appObject.get("partnerid");
                    JsonElement appid = appObject.get("appid");
                    JsonElement prepayid = appObject.get("prepayid");


                    PayReq req = new PayReq();
                    // JsonElement.toString keeps a string's JSON quotes, so "\"abc\"" becomes abc
                    // once every quote character is removed; the same is done for each field
                    // below.
                    req.appId = appid.toString().replaceAll("\"", "");
                    req.partnerId = partnerid.toString().replaceAll("\"", "");//商户号
                    req.prepayId = prepayid.toString().replaceAll("\"", "");
                    req.nonceStr = noncestr.toString().replaceAll("\"", "");
                    req.timeStamp = timeStamp.toString().replaceAll("\"", "");
                    req.packageValue = packageValue.toString().replaceAll("\"", "");
                    req.sign = sign.toString().replaceAll("\"", "");
                    // A fixed marker here, while the ticket screen sends "Tic" plus the activity
                    // id.
                    req.extData = "optional"; // optional
                    // sendReq hands the filled request to the WeChat app; the order number below
                    // is stored only after it returns, so a parse failure above keeps the previous
                    // outTradeNo.
                    api.sendReq(req);
                    outTradeNo = out_trade_no.toString().replaceAll("\"", "");
                } catch (JSONException e) {
                    // Only org.json errors from reading "data" are caught, and they are just
                    // logged.
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void onNoData(int requestCode, JSONObject result) {
        // Hides the loading indicator without showing any message.
        dismissLoading();

    }

    @Override
    public void onFailure(int requestCode) {
        // A network or server failure only hides the loading indicator.
        dismissLoading();

    }

    @Override
    public void onInvalid(int requestCode, Object result) {
        dismissLoading();
        // Hides loading and passes the reply, converted to text, to SingleLogin.
        AppSetting.getInstance().SingleLogin(BuyCourse2Activity.this, result+"");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_buycourse2;
    }

    /**
     * Must run before initData, because the fetch callback and the click handlers both use
     * adapter.
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ToBeVIPAdapter(this, lists, checkedChangeListener);
        recyclerView.setAdapter(adapter);
        // Turns off nested scrolling for the list, leaving scrolling to its parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Given to the adapter for item taps; the tapped view's tag must be that item's DataBean. It
     * switches the choice to "vip", records the item's type id and price title, and clears every
     * item. It then marks the tapped item checked and flips its "购买" flag from its previous value,
     * so a second tap on the same item hides the flag again while the item stays checked.
     */
    View.OnClickListener checkedChangeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Puts the single-course box in its unselected look, since a list item now holds the
            // choice.
            check1.setBackground(getResources().getDrawable(R.drawable.checkbox_round));
            ToBeVIPBean.DataBean dataBean = (ToBeVIPBean.DataBean) v.getTag();
             checkTitle = MyUtils.getStr(dataBean.getTitle_price());
             typeid = dataBean.getType_id();
             currentPick = "vip";
            // Read before the loop below resets every flag, so the toggle uses the item's earlier
            // state.
            boolean isCheck = dataBean.isIsshow();

            for (int i = 0; i < lists.size(); i++) {
                ToBeVIPBean.DataBean dataBean1 = lists.get(i);
                dataBean1.setChecked(false);//所有的都设为未选中，再选中当前点击的
                //增加是否应该显示“购买”
                dataBean1.setIsshow(false);
            }
            if (isCheck) {
                dataBean.setIsshow(false);
            } else {
                dataBean.setIsshow(true);
            }
            dataBean.setChecked(true);
            // Redraws all rows, because every item's flags may have changed.
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Posts action userTypeList with user id and device number, encoded by MyUtils.getParamStr
     * into the "para" field. Result "0" rebuilds the list, "6" passes "msg" to SingleLogin, and
     * any other result is toasted from "message". showProgress decides whether the loading
     * indicator appears first.
     */
    private void initData(boolean showProgress) {
        if (showProgress)
            showLoading();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "userTypeList");
        hashMap.put("user_id", AppSetting.getUserId());
        hashMap.put("device_num", AppSetting.getInstance().getDeviceNum(this));
        JSONObject jsonObject = new JSONObject(hashMap);
        String para = jsonObject.toString();
        String post_parms = MyUtils.getParamStr(para);
        OkGo.post("http://api.example")
                .params("para", post_parms)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // The raw body goes through MyUtils.getResultStr before either parser
                            // reads it.
                            JSONObject jsonObject1 = new JSONObject(MyUtils.getResultStr(s));
                            String result = jsonObject1.getString("result");
                            if ("0".equals(result)) {
                                ToBeVIPBean toBeVIPBean = JSON.parseObject(MyUtils.getResultStr(s), ToBeVIPBean.class);
                                // data entries come first and usertype1 entries are appended when
                                // present; for example two data items and three usertype1 items
                                // give a five-row list.
                                lists = toBeVIPBean.getData();
                                typeList =toBeVIPBean.getUsertype1();
                                if (null != typeList) {
                                    lists.addAll(typeList);
                                }
                                // Receives typeList, not lists, so the three type ids come from
                                // usertype1 alone.
                                getTypeListData(typeList);
                                // Every row starts unchecked with its "购买" flag off, so the single
                                // option remains the shown choice.
                                for (int i = 0; i < lists.size(); i++) {
                                    ToBeVIPBean.DataBean dataBean = lists.get(i);
                                    dataBean.setChecked(false);//所有的都设为未选中
                                    //增加是否应该显示“购买”
                                    dataBean.setIsshow(false);
                                }
                               adapter.setNewData(lists);
                            } else if ("6".equals(result)) {
                                String message = jsonObject1.getString("msg");
                                AppSetting.getInstance().SingleLogin(BuyCourse2Activity.this, message);
                            } else {
                                ToastUtil.showLongToast(jsonObject1.getString("message"));
                            }
                                // Runs for every result code; the exception paths below hide the
                                // indicator on their own.
                                dismissLoading();
                        } catch (JsonSyntaxException e) {
                            // Parse errors of these two kinds are logged and only end the loading
                            // indicator.
                            e.printStackTrace();
                            dismissLoading();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Request errors only hide the loading indicator.
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }

    /**
     * Copies type ids and titles of the first three entries into the fields used by
     * showBottomMenuDialog. It needs at least three entries: with two, firstTypeId and
     * secondTypeId are set, get(2) throws, the catch logs it and all three titles stay unset. The
     * first title comes from getTitle_price, the other two from getTitle.
     */
    private void getTypeListData(List<ToBeVIPBean.DataBean> declineList) {
        try {
            if (null != declineList && declineList.size() > 0) {
                firstTypeId = declineList.get(0).getType_id();
                secondTypeId = declineList.get(1).getType_id();
                thirdTypeId = declineList.get(2).getType_id();
                firstTitle = MyUtils.getStr(declineList.get(0).getTitle_price());
                secondTitle = MyUtils.getStr(declineList.get(1).getTitle());
                thirdTitle = MyUtils.getStr(declineList.get(2).getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_buy:
                // The purchase only goes ahead while isFastDoubleClick() returns false.
                if(!AppSetting.getInstance().isFastDoubleClick()){
                // With "single" the course is bought by its id; any other value pays for the type
                // id recorded by the last list tap.
                if("single".equals(currentPick)){
                    paySingleCourse();
                    return;
                }
                payVip(typeid);
                return;
}
                // Reached only when isFastDoubleClick returns true, so a rapid repeat tap does
                // nothing.
                break;
            // Tapping the row or its box both switch back to single purchase and clear every list
            // selection.
            case R.id.id_check_ll1:
            case R.id.checkbox1:
                currentPick = "single";
                check1.setBackground(getResources().getDrawable(R.drawable.checkbox));
                // With no list loaded yet, the types are fetched again instead of cleared.
                if (null != lists && lists.size() > 0) {
                    for (int i = 0; i < lists.size(); i++) {
                        ToBeVIPBean.DataBean dataBean = lists.get(i);
                        dataBean.setChecked(false);
                        dataBean.setIsshow(false);
                    }
                    adapter.setNewData(lists);
                } else {
                    initData(true);
                }
                break;
        }
    }

    /**
     * 显示底部弹框
     */
    protected void showBottomMenuDialog(HashMap<Integer, String> bottomMap) {
        // Builds a new dialog on each call; its button handlers dismiss whatever dialog the field
        // holds when tapped. show comes first because AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier.
        dialog = new AlertDialog.Builder(this).create();
        if (!dialog.isShowing()) {
            dialog.show();
        }
        Window window = dialog.getWindow();
        //设置窗口的内容
        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        window.setContentView(R.layout.dialog_delete_details_dynamic);
        WindowManager.LayoutParams wlp = window.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        wlp.width = this.getResources().getDisplayMetrics().widthPixels; //设置窗口宽度为充满全屏
        window.setAttributes(wlp);
        Button wechat = window.findViewById(R.id.share_wechat_dynamic_button);
        // Keys 0, 1 and 2 pay for typeid, firstTypeId and secondTypeId; each of these buttons
        // appears only when its key has a label.
        if (bottomMap.get(0) == null) {
            wechat.setVisibility(View.GONE);
        } else {
            wechat.setVisibility(View.VISIBLE);
            wechat.setText(bottomMap.get(0));
            wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    payVip(typeid);
                    ToastUtil.showShortToast("线上EMBA支付"+typeid);
                }
            });
        }
        Button circle = window.findViewById(R.id.share_wechat_circle_dynamic_button);
        if (bottomMap.get(1) == null) {
            circle.setVisibility(View.GONE);
        } else {
            circle.setVisibility(View.VISIBLE);
            circle.setText(bottomMap.get(1));
            circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    payVip(firstTypeId);
                    ToastUtil.showShortToast("第一期支付"+firstTypeId);
                }
            });
        }
        Button delect = window.findViewById(R.id.delete_dynamic_button);
        if (bottomMap.get(2) == null) {
            delect.setVisibility(View.GONE);
        } else {
            delect.setVisibility(View.VISIBLE);
            delect.setText(bottomMap.get(2));
            delect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    payVip(secondTypeId);
                    ToastUtil.showShortToast("第二期支付"+secondTypeId);
                }
            });
        }
        // The last button is always shown, takes its label from key 3, and pays for thirdTypeId.
        Button cancel = window.findViewById(R.id.delete_dynamic_cancel_button);
        cancel.setText(bottomMap.get(3));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                payVip(thirdTypeId);
                ToastUtil.showShortToast("第三期支付"+thirdTypeId);
            }
        });
    }

    /**
     * 支付VIP
     */
    private void payVip(String userTypeId) {
        // Posts action userPay with user_type_id through HttpHelper as request 1; the PayReq it
        // builds carries the same fixed extData as the single-course path.
        try {
            JSONObject object = new JSONObject();
            object.put("action", "userPay");
            object.put("user_id", AppSetting.getUserId());
            object.put("user_type_id", userTypeId);
            object.put("device_num", AppSetting.getInstance().getDeviceNum(this));
            HttpHelper.myPostDataTask(1, object.toString(), new HttpHelper.MyHttpCallBack<String>() {
                @Override
                public void onSuccess(int requestCode, String result) throws JSONException {
                    // Unlike the code-10 reply, result is already the object holding out_trade_no
                    // and appApiParameters, with no "data" wrapper.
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
                    req.extData = "optional"; // optional
                    api.sendReq(req);
                    // Stored only after sendReq, overwriting any earlier order number from either
                    // path.
                    outTradeNo = out_trade_no.toString().replaceAll("\"","");
                }

                @Override
                public void onNoData(int requestCode) {
                    dismissLoading();
                }

                @Override
                public void onFailure(int requestCode) {
                    dismissLoading();
                }

                @Override
                public void onInvalid(int requestCode, String message) {
                    dismissLoading();
                    AppSetting.getInstance().SingleLogin(BuyCourse2Activity.this, message);
                }

                @Override
                public void onNoPermission(int requestCode, String message) {
                    // Shows the server's message in an alert; the loading indicator is left as it
                    // is.
                    showAlert(message);
                }
            });


        } catch (Exception e) {
            // Any exception while building or sending the request is only logged.
            e.printStackTrace();
        }
    }

    /*
    * 单独购买
    * */
    private void paySingleCourse(){
        // Posts userPay with course_id through HttpHelper2 as request 10, with this activity as
        // callback, so the reply arrives in onSuccess(int, Object).
        try {
            JSONObject object = new JSONObject();
            object.put("action", "userPay");
            object.put("user_id", AppSetting.getUserId());
            object.put("course_id", courseid);
            object.put("device_num", AppSetting.getInstance().getDeviceNum(this));
            HttpHelper2.myPostDataTask(this, 10, object.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
