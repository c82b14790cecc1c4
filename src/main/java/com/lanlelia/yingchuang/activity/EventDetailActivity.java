/*
 * Shows one event's details and runs its sign-up and payment flow. init reads the event id from
 * the launching intent, sets up the web view and listeners, and calls initData. On success,
 * initData posts to the server and fills the share fields, the price, the button labels and a QR
 * ticket bitmap before initView draws the page. The text on the sign-up button decides what a tap
 * does, so initData, EventRegistration and showAlert together drive a small state: sign up, view
 * the ticket, or show a pay bar whose left button starts a WeChat payment through Pay. Login and
 * payment broadcasts, pull-to-refresh and a ticket tap with no bitmap all call initData again.
 */
package com.lanlelia.yingchuang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.application.MyApplication;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.BaomingBean;
import com.lanlelia.yingchuang.bean.EventDetailBean;
import com.lanlelia.yingchuang.http.HttpHelper;
import com.lanlelia.yingchuang.pop.SharePopWindow;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.Constants;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.SystemUtil;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.UIAlertView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.WriterException;
import com.google.zxing.encoding.CodeCreator;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EventDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.id_share_rl)
    RelativeLayout share_rl;
    @BindView(R.id.id_title)
    TextView tv_title;
    @BindView(R.id.id_time)
    TextView tv_time;
    @BindView(R.id.id_position)
    TextView tv_position;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.id_top_imageview)
    ImageView imageView;
    @BindView(R.id.id_baoming)
    TextView tvBaoming;
    @BindView(R.id.id_pay_ll)
    LinearLayout pay_ll;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Share title, link and description are set by each successful initData and read by showShare.
     */
    private String shareTitle;
    private String shareUrl;
    private String shareDesc;
    /**
     * Holds the current dialog so its button callbacks can dismiss it; each showAlert call
     * replaces it.
     */
    private UIAlertView dialog;
    /**
     * QR ticket bitmap built by initData from the ticket number; while it is null, tapping the
     * ticket label reloads the page instead of opening the ticket.
     */
    private Bitmap bitmap;
    /**
     * Amount sent by Pay: the chosen price string with two zeros appended; it stays null until an
     * initData response carries flag 0 or 1.
     */
    private String price_num;
    private IntentFilter intentFilter;
    private MyRefreshReceiver refreshReceiver;
    /**
     * Title, time and address are stored by initView and passed to the e-ticket screen.
     */
    private String actTitle;
    private String actTime;
    private String actAddress;
    private boolean isSignUp;//是否报名
    private String ticketCode;
    /**
     * Price mode from the server: 0 selects bprice and shows the VIP button, 1 selects aprice and
     * hides it.
     */
    private String flag;
    /**
     * Event id from the launching intent's activeid extra; every reload and request reuses it.
     */
    private String activeid;
    private String bprice;
    /**
     * WeChat API taken from MyApplication in init; Pay uses it to launch the payment.
     */
    private IWXAPI api;
    /**
     * Merchant order number from the last Pay response; it is stored after the request is sent,
     * and init starts it as an empty string.
     */
    public String outTradeNo;
    /**
     * Share image link, which initData sets from the banner.
     */
    String shareimage;
    @Override
    public int initLayout() {
        return R.layout.activity_event_detail;
    }

    /**
     * Handles the pay bar: the left button pays price_num and the right button opens the VIP
     * screen.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i ==R.id.tv_left){
            Pay(price_num);
        }else if (i==R.id.tv_right){
            startActivity(NewToBeVIPActivity.class);
        }

    }
    /**
     * Asks the server to create an order for this event and user, then hands the signed parameters
     * it returns to WeChat; request code 1 is passed back to each callback.
     */
    private void Pay(String price) {
        try {
            JSONObject jsonObject_data = new JSONObject();
            jsonObject_data.put("action","userPay");
            jsonObject_data.put("user_id", AppSetting.getUserId());
            jsonObject_data.put("price",price);
            jsonObject_data.put("act_id",activeid);
            jsonObject_data.put("device_num", AppSetting.getInstance().getDeviceNum(this));
            HttpHelper.myPostDataTask(1,jsonObject_data.toString(), new HttpHelper.MyHttpCallBack<String>() {
                @Override
                public void onSuccess(int requestCode, String json) throws JSONException {
                    JsonParser parser = new  JsonParser();
                    JsonObject obj = parser.parse(json.toString()).getAsJsonObject();//这里主要用到了JsonParser,这个类来解析json字符串
                    JsonElement out_trade_no = obj.get("out_trade_no");
                    // The appApiParameters object holds the fields that WeChat needs; it is
                    // reparsed from its JSON text as a separate object.
                    JsonElement appApiParameters = obj.get("appApiParameters");
                    JsonParser parser2 = new  JsonParser();
                    JsonObject  obj2= parser2.parse(appApiParameters.toString()).getAsJsonObject();//这里主要用到了JsonParser,这个类来解析json字符串
                    JsonElement sign = obj2.get("sign");
                    JsonElement timestamp = obj2.get("timestamp");
                    JsonElement pkg = obj2.get("package");
                    JsonElement noncestr = obj2.get("noncestr");
                    JsonElement partnerid = obj2.get("partnerid");
                    JsonElement appid = obj2.get("appid");
                    JsonElement prepayid = obj2.get("prepayid");
                    PayReq req = new PayReq();
                    // Calling toString on a Gson string element keeps its JSON quotes, so each
                    // value has them stripped: "abc" with quotes becomes abc.
                    req.appId =appid.toString().replaceAll("\"","");
                    req.partnerId = partnerid.toString().replaceAll("\"","");
                    req.prepayId = prepayid.toString().replaceAll("\"","");/*微信返回的支付交易会话ID*/
                    req.nonceStr = noncestr.toString().replaceAll("\"","");
                    req.timeStamp = timestamp.toString().replaceAll("\"","");
                    req.packageValue =pkg.toString().replaceAll("\"","");
                    req.sign = sign.toString().replaceAll("\"","");
                    // extData is set to "ticket" and travels with the request into the payment
                    // response.
                    req.extData = "ticket";
                    // sendReq only opens WeChat; the payment outcome is not reported to this
                    // callback.
                    api.sendReq(req);
                    //存下服务器端返回的商户订单号
                    outTradeNo = out_trade_no.toString().replaceAll("\"","");
                }

                @Override
                public void onNoData(int requestCode) {
                    // Empty and failed responses both just show a toast and close the loading
                    // indicator.
                    ToastUtil.showShortToast("onnodata");
                    dismissLoading();
                }

                @Override
                public void onFailure(int requestCode) {
                    ToastUtil.showShortToast("failure");
                    dismissLoading();
                }

                @Override
                public void onInvalid(int requestCode, String json) {
                    ToastUtil.showShortToast(json);
                    dismissLoading();
                    // An invalid response passes its message to SingleLogin after the toast.
                    AppSetting.getInstance().SingleLogin(EventDetailActivity.this,json);
                }

                @Override
                public void onNoPermission(int requestCode, String json) {
                    showAlert(json);
                }


            });
        } catch (Exception e) {
            // Any exception while building the request body is only logged, so no request is sent.
            e.printStackTrace();
        }

    }
    @Override
    protected void init() {
        // Starts as an empty string rather than null.
        outTradeNo = "";
        api =MyApplication.wxApi;
        swipeRefreshLayout.setColorSchemeResources(R.color.appRed);
        // The receiver reloads the page on login success, WeChat login success or
        // payTicketRefresh; init registers it last and onDestroy unregisters it.
        intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.ACTION_LOGIN_SUCCESS);
        intentFilter.addAction(Constants.ACTION_WXLOGIN_SUCCESS);
        intentFilter.addAction("payTicketRefresh");
        refreshReceiver = new EventDetailActivity.MyRefreshReceiver();
        // Read before initData, which needs it for act_id.
        activeid = getIntent().getStringExtra("activeid");
        // Settings are applied before the first load so that initView's loadUrl uses them.
        initWebView();

        initData(activeid);
        setListener();
        share_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSharePop();
            }
        });
        tvBaoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap's meaning comes from the button's current text, which initData and
                // EventRegistration set.
                if (isLogin()) {
                    String s = tvBaoming.getText().toString();
                    if("立即抢座".equals(s)){
                        EventRegistration(activeid);
                    }else if("查看电子票".equals(s)){
                        // A null bitmap means no successful load has built the QR code yet.
                        if (bitmap != null) {
                            Intent intent = new Intent(EventDetailActivity.this, EtichetActivity.class);
                            intent.putExtra("bitmap", bitmap);
                            intent.putExtra("actTitle", actTitle);
                            intent.putExtra("actTime", actTime);
                            intent.putExtra("actAddress", actAddress);
                            startActivity(intent);
                        } else {

                            // The reload brings the QR code; the ticket opens on the next tap.
                            initData(activeid);

                        }
                    }

                } else {
                    // Guests get the login prompt instead.
                    AppSetting.getInstance().showLogTipDialog(EventDetailActivity.this, "1");
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the same event.
                initData(activeid);
            }
        });
        registerReceiver(refreshReceiver, intentFilter);
    }

    private void setListener() {
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    /**
     * Signs the user up for the event. The request mirrors initData's but sends the id as user_id
     * rather than u_id, and the result code picks both the dialog type and the new button text.
     */
    private void EventRegistration(String actId) {
        Map<String, String> map = new HashMap<>();
        map.put("action", "active");
        map.put("list", "");
        map.put("act_id", actId);
        map.put("user_id", AppSetting.getUserId());
        map.put("device_num", AppSetting.getInstance().getDeviceNum(this));
        JSONObject jsonObject = new JSONObject(map);
        final String json = jsonObject.toString();
        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BitmapFactory.decodeResource(getResources(), R.mipmap.launcher_icon);
                        String result = null;
                        String msg = "";
                        try {
                            try {
                                // The body is unwrapped with MyUtils.getResultStr before parsing;
                                // the message comes from msg, or else from message, or stays
                                // empty.
                                JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                                result = jsonObject.getString("result");
                                if (jsonObject.has("msg")) {
                                    msg = jsonObject.getString("msg");
                                } else if (jsonObject.has("message")) {
                                    msg = jsonObject.getString("message");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtil.showShortToast("请求失败");
                                // A body that is not valid JSON ends here with a toast and leaves
                                // the button unchanged.
                                return;
                            }
                            // Result 0 shows dialog type 0, which has a view-ticket button, and
                            // switches the label to the ticket; 6 goes to SingleLogin; 3 gives
                            // dialog type 2; any other code gives type 1. Types 1 and 2 reveal the
                            // pay bar when confirmed.
                            if ("0".equals(result)) {
                                BaomingBean baomingBean = JSON.parseObject(MyUtils.getResultStr(s), BaomingBean.class);
                                showAlert(msg, "0");
                                tvBaoming.setText("查看电子票");
                            } else if ("6".equals(result)) {
                                AppSetting.getInstance().SingleLogin(EventDetailActivity.this, msg);

                            } else if ("3".equals(result)) {
                                showAlert(msg, "2");
                                tvBaoming.setText("立即抢座");
                            } else {

                                showAlert(msg, "1");
                                tvBaoming.setText("立即抢座");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network errors go only to the base callback: there is no toast and the
                        // button keeps its text.
                        super.onError(call, response, e);

                    }

                });


    }

    /**
     * Shows a dialog whose buttons depend on typeStr: types 1 and 2 have a single confirm button,
     * and any other type has a cancel button plus a view-ticket button. Confirming type 1 hides
     * the sign-up button and shows the pay bar; type 2 does the same and also hides tvRight.
     */
    private void showAlert(String msg, final String typeStr) {
        if ("1".equals(typeStr)) {
            dialog = new UIAlertView(this, "提示", msg,
                    "确定", "", typeStr);
        } else if ("2".equals(typeStr)) {
            dialog = new UIAlertView(this, "提示", msg,
                    "确定", "", typeStr);
        } else {
            dialog = new UIAlertView(this, "提示", msg,
                    "取消", "查看电子票", typeStr);
        }
        // Back presses and outside taps are disabled so the user must pick a button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {

            @Override
            public void doLeft() {
                if ("1".equals(typeStr)) {
                    pay_ll.setVisibility(View.VISIBLE);
                    tvBaoming.setVisibility(View.GONE);
                } else if ("2".equals(typeStr)) {
                    tvRight.setVisibility(View.GONE);
                    pay_ll.setVisibility(View.VISIBLE);
                    tvBaoming.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                // Opens the ticket with the bitmap and event details from the last successful
                // load.
                Intent intent = new Intent(EventDetailActivity.this, EtichetActivity.class);
                intent.putExtra("bitmap", bitmap);
                intent.putExtra("actTitle", actTitle);
                intent.putExtra("actTime", actTime);
                intent.putExtra("actAddress", actAddress);
                startActivity(intent);

            }
        });
    }

    private SharePopWindow popWindow;
    /**
     * Routes the share popup's two rows to WeChat chat or Moments, then closes the popup.
     */
    View.OnClickListener popClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_wx_share_rl:
                    showShare(Wechat.NAME);
                    if (popWindow != null)
                        popWindow.dismiss();
                    break;

                case R.id.id_qun_share_rl:
                    showShare(WechatMoments.NAME);
                    if (popWindow != null)
                        popWindow.dismiss();
                    break;

            }
        }
    };

    private void showSharePop() {
        // Each call creates a new popup and keeps it in popWindow so the click handler can dismiss
        // it.
        popWindow = new SharePopWindow(this, popClickListener);
        popWindow.showAtLocation((View) findViewById(R.id.view_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Builds a one-key share to the given platform; the title is the user name joined directly to
     * shareTitle with no separator, and the text, image and link come from the fields initData
     * set.
     */
    private void showShare(String platform) {
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }

        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(AppSetting.getUserName() + shareTitle);
        // 分享文本
        oks.setText(shareDesc);
        oks.setImageUrl(shareimage);
        oks.setUrl(shareUrl);
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Draws the event from the parsed bean: the banner through Glide, then the title, time and
     * address, which are also kept for the ticket screen. The web view loads act_img only when it
     * is non-empty, so an empty value leaves the current page in place.
     */
    private void initView(EventDetailBean.ActBean act) {
        Glide.with(this).load(MyUtils.getStr(act.getBanner() )).into(imageView);
        actTitle = act.getTitle();
        actTime = act.getTime();
        actAddress = act.getAddress();
        tv_title.setText(actTitle);
        tv_time.setText(actTime);
        tv_position.setText(actAddress);
        String str = act.getAct_img();
        if(!TextUtils.isEmpty(str)){
            webView.loadUrl(MyUtils.getStr(str));
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Configures the web view for the event's content page: single-column layout, no zoom, a wide
     * viewport fitted to the screen, and images and JavaScript turned on.
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//流式布局，避免把所有文字全放在一行
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // 参数是boolean，true 支持缩放，false为不支持缩放，默认为 false
        webSettings.setSupportZoom(false);
        // 默认支持配置meta viewport 标签的值html可以正常识别；默认值为false.
        webSettings.setUseWideViewPort(true);
        // 适应屏幕尺寸，自动缩放应用，双击页面还原适应屏幕,默认值为false
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        // 开启JavaScript支持,网页需要
        webSettings.setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21, so older devices skip it and keep the
        // platform default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

    }

    /**
     * Loads the event and the user's status for it, then updates every price, button and share
     * field before drawing the page. It is the only refresh path: init, pull-to-refresh, the
     * broadcast receiver and a ticket tap with no bitmap all call it. The spinner is switched on
     * here and switched off on every outcome.
     */
    private void initData(final String actId) {
        swipeRefreshLayout.setRefreshing(true);

        Map<String, String> map = new HashMap<>();
        map.put("action", "active");
        map.put("list", "");
        map.put("act_id", actId);
        // The user id goes under u_id here, whereas EventRegistration uses user_id.
        map.put("u_id", AppSetting.getUserId());
        map.put("device_num", AppSetting.getInstance().getDeviceNum(this));
        JSONObject jsonObject = new JSONObject(map);
        final String json = jsonObject.toString();
        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(json))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                            String result = jsonObject.getString("result");
                            String msg = "";
                            if (jsonObject.has("msg")) {
                                msg = jsonObject.getString("msg");
                            } else if (jsonObject.has("message")) {
                                msg = jsonObject.getString("message");
                            } else {
                                // Falls back to a fixed error text when neither msg nor message is
                                // present.
                                msg = "请求错误";
                            }
                            if ("0".equals(result)) {
                                // The same unwrapped body is parsed a second time, this time with
                                // fastjson into the bean.
                                EventDetailBean eventDetailBean = JSON.parseObject(MyUtils.getResultStr(s), EventDetailBean.class);
                                final EventDetailBean.ActBean act = eventDetailBean.getAct();
                                shareTitle = act.getShare_title();
                                shareDesc = act.getShare_desc();
                                shareUrl = MyUtils.getStr(act.getShare_url());
                                shareimage = MyUtils.getStr(act.getBanner());

                                flag = eventDetailBean.getFlag();
                                String aprice = eventDetailBean.getAprice();
                                bprice = eventDetailBean.getBprice();
                                // Appending two zeros turns a whole-yuan price into hundredths:
                                // bprice "30" gives price_num "3000", while the label shows 30元.
                                // Any other flag leaves price_num and both labels as they were.
                                if ("0".equals(flag)) {
                                    price_num = bprice + "00";
                                    tvLeft.setText("单次课程（" + bprice + "元）");
                                    tvRight.setVisibility(View.VISIBLE);
                                } else if ("1".equals(flag)) {
                                    price_num = aprice + "00";
                                    tvLeft.setText("抢座本次大课（" + aprice + "元占位费）");
                                    tvRight.setVisibility(View.GONE);
                                }
                                // A null is_check means the user has not signed up. Only the
                                // signed-up branch changes visibility, hiding the pay bar and
                                // showing the sign-up button.
                                if (eventDetailBean.getIs_check() == null) {
                                    //没有报名

                                    isSignUp = false;
                                    tvBaoming.setText("立即抢座");
                                } else {
                                    isSignUp = true;

                                    pay_ll.setVisibility(View.GONE);
                                    tvBaoming.setVisibility(View.VISIBLE);
                                    tvBaoming.setText("查看电子票");

                                }
                                ticketCode = eventDetailBean.getNum();
                                Bitmap qrBitmap = null;
                                try {
                                    // The ticket number becomes a 400 by 400 QR code; after a
                                    // WriterException, qrBitmap stays null and is still passed to
                                    // SystemUtil.ratio.
                                    qrBitmap = CodeCreator.createQRCode(ticketCode, 400, 400, null);
                                } catch (WriterException e) {
                                    e.printStackTrace();
                                }
                                bitmap = SystemUtil.ratio(qrBitmap, 240, 120);


                                // initView runs last, so the share, price and ticket fields are
                                // already set when the page is drawn.
                                initView(act);
                            } else if ("6".equals(result)) {
                                AppSetting.getInstance().SingleLogin(EventDetailActivity.this, msg);
                            } else {
                                ToastUtil.showShortToast(msg);
                            }
                            // Reached for every result code.
                            swipeRefreshLayout.setRefreshing(false);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast("请求失败");
                            swipeRefreshLayout.setRefreshing(false);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network errors show a toast and stop the spinner but keep the current
                        // content.
                        super.onError(call, response, e);
                        ToastUtil.showShortToast("请求失败");

                        swipeRefreshLayout.setRefreshing(false);

                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
    }

    /**
     * Reloads the current event on any of the three actions in init's filter, without checking
     * which one arrived.
     */
    public class MyRefreshReceiver extends BroadcastReceiver {
        @Override

        public void onReceive(Context context, Intent intent) {
            initData(activeid);

        }
    }
}
