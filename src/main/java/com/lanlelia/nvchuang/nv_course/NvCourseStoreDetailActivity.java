/*
 * Course detail screen. It reads the id, title, detail text, cover and teacher intro from Intent
 * extras, shows them, and asks the server for full details (callback 0), which set the price and
 * turn the audio and video buttons on or off. The share and buy buttons both open a menu through
 * showShareMenu with menuHandler; rightBtn's tag is set to "1" before the share menu and to null
 * before the payment menu. requestWxPay (callback 1) sends the returned parameters to the WeChat
 * API and records outTradeNo. While outTradeNo is set, every onResume queries the payment result
 * (callback 2) and clears it when a reply comes. The audio and video buttons check the free extra,
 * the login state and canPlay before opening a player. A login broadcast receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanlelia.nvchuang.common.CustomWebview;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.main.NewLoginActivity;
import com.lanlelia.nvchuang.me.TobememberActivity;
import com.lanlelia.nvchuang.model.NvCoursePayResponseModel;
import com.lanlelia.nvchuang.model.NvCoursePayResponseParentModel;
import com.lanlelia.nvchuang.model.NvCourseStoreDetailModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseListener;
import com.lanlelia.nvchuang.utils.ScreenUtils2;
import com.lanlelia.yingchuang.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONObject;

public class NvCourseStoreDetailActivity extends BaseActivity2 implements
        View.OnClickListener, CustomWebview.OnPageFinishedListener, ResponseListener {
    /**
     * Static, so it is shared by every instance and keeps its value for the life of the process.
     * Only the audio branches of onClick set it to true, and nothing here sets it back.
     */
    public static boolean hasReadPermission = false;
    /**
     * Keys a caller uses to put extras into the Intent; freeExtra is read as a string and parsed
     * as an int in onClick.
     */
    public static String courseIdExtra = "course_id";
    public static String titleExtra = "title";
    public static String coverExtra = "cover";
    public static String detailExtra = "detail";
    public static String teacherIntroExtra = "teacherintro";
    public static String freeExtra = "free";
    @BindView(R.id.status_view_disable)
    View statusViewDisable;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.middle_tv)
    TextView middleTv;
    @BindView(R.id.left_text_btn)
    Button leftTextBtn;
    @BindView(R.id.right_text_btn)
    Button rightTextBtn;
    @BindView(R.id.title_layout_ll)
    LinearLayout titleLayoutLl;
    @BindView(R.id.loadingLayout)
    LinearLayout loadingLayout;
    @BindView(R.id.loadingFailLayout)
    LinearLayout loadingFailLayout;
    @BindView(R.id.reloadTxt)
    TextView reloadTxt;

    @BindView(R.id.failTxt)
    TextView failTxt;
    @BindView(R.id.nv_course_detail_webview)
    CustomWebview nvCourseDetailWebView;
    @BindView(R.id.nv_course_detail_buy_btn)
    Button nvCourseDetailBuyBtn;
    @BindView(R.id.nv_my_course_detail_audio_btn)
    Button nvMyCourseDetailAudioBtn;
    @BindView(R.id.nv_my_course_detail_video_btn)
    Button nvMyCourseDetailVideoBtn;
    @BindView(R.id.nv_my_course_detail_text_btn)
    Button nvMyCourseDetailTextBtn;
    @BindView(R.id.nv_course_detail_price_tv)
    TextView nvCourseDetailPriceTv;

    private View buyToolbar, typeToolbar;
    RelativeLayout videoBtnLayout, audioBtnLayout;
    /**
     * One map of item index to label, used for both the share menu and the payment menu; onClick
     * clears it and fills it again before each showShareMenu call.
     */
    private HashMap<Integer, String> menuItems;
    IWXAPI wxApi;
    String courseId;
    String courseName;
    private DecimalFormat priceFormat;
    NvCourseStoreDetailModel courseDetail;
    private LoginSuccessReceiver loginReceiver;
    /**
     * An empty string means no WeChat order is waiting; callback 1 sets it, and a reply, a no-data
     * result or a network error on callback 2 clears it.
     */
    private String outTradeNo;
    private DisplayImageOptions readOptions;
    private LinearLayout detailLayout;
    private ImageView detailImage;
    private TextView detailTitle, detailContext, authorDetail;
    private String coverUrl;
    private String teacherIntro;
    private String detail;
    private Handler menuHandler = new MenuHandler(this);

    @Override
    public void onDestroy() {
        // The receiver registered in onCreate must be unregistered here; without this pairing
        // Android reports a leaked receiver when the activity is destroyed.
        super.onDestroy();
        System.gc();
        unregisterReceiver(loginReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens for the "com.loginsuccess" broadcast while this screen exists.
        loginReceiver = new LoginSuccessReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.loginsuccess");
        registerReceiver(loginReceiver, filter);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.nv_course_store_detail_view);
        // Must run before initViews and initData, which use the bound fields; initViews in turn
        // must run before initData, which needs detailLayout and detailImage.
        ButterKnife.bind(this);
        initViews();
        initData();
    }



    /**
     * Divides by the screen density and rounds half up; for example, 1080 px at density 3 gives
     * 360 + 0.5, cast down to 360.
     */
    public static int pxToDp(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5F);
    }

    private void initData() {
        priceFormat = new DecimalFormat("##0.00");
        menuItems = new HashMap<>();
        outTradeNo = "";
        // Creates the WeChat API object that callback 1 uses to send the payment request.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        Bundle bdb = getIntent().getExtras();
        if (bdb != null) {
            // Defaults to "0", which means no course; details are only requested for any other id.
            courseId = bdb.getString(courseIdExtra, "0");
            if (!"0".equals(courseId)) {
                loadDetail(courseId);
            }
            courseName = bdb.getString(titleExtra, "课程详情");
            detail = bdb.getString(detailExtra, "");
            coverUrl = bdb.getString(coverExtra, "");
            teacherIntro = bdb.getString(teacherIntroExtra, "");
            readOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.default_read)
                    .showImageForEmptyUri(R.mipmap.default_read)
                    .showImageOnFail(R.mipmap.default_read)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
                    .build();
            // Makes the cover image as wide as the screen and a third of that in height; for
            // example, a 1080 px screen gives 1080 by 360.
            detailImage.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils2.getScreenWidth(detailLayout.getContext()), ScreenUtils2.getScreenWidth(detailLayout.getContext()) / 3));

            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(NvCourseStoreDetailActivity.this));
            // Adds an image-resize query to the cover URL: width is twice the screen width in dp,
            // height is that dp halved and doubled, which rounds it down to an even number. At
            // 1080 px and density 3, dp is 360, so w is 720 and h is 360; a dp of 361 would also
            // give h = 360.
            ImageLoader.getInstance().displayImage(coverUrl + "?imageView2/1/w/" + 2*pxToDp(detailLayout.getContext(), ScreenUtils2.getScreenWidth(detailLayout.getContext())) + "/h/" + pxToDp(detailLayout.getContext(), ScreenUtils2.getScreenWidth(detailLayout.getContext())) / 2 * 2, detailImage, readOptions);


            detailTitle.setText(courseName);
            // Six leading spaces indent the first line of the detail text.
            detailContext.setText("      "+detail);
            authorDetail.setText(teacherIntro);

        } else {
            // With no extras at all, no detail request is sent and the cover, text and teacher
            // intro stay empty.
            courseId = "0";
            courseName = "课程详情";
        }
        middleTv.setText("课程详情");
        leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setBackgroundResource(R.drawable.nv_share_selector);
        // Share stays disabled until the detail response arrives; callback 0 enables it.
        rightBtn.setEnabled(false);



    }

    private void initViews() {
        buyToolbar = findViewById(R.id.nv_course_detail_buy_toolbar);
        typeToolbar = findViewById(R.id.nv_course_detail_type_toolbar);
        audioBtnLayout = (RelativeLayout) findViewById(R.id.nv_my_course_detail_audio_btn1);
        videoBtnLayout = (RelativeLayout) findViewById(R.id.nv_my_course_detail_video_btn1);
        detailLayout = (LinearLayout) findViewById(R.id.showdetail);
        detailImage = (ImageView) detailLayout.findViewById(R.id.detailimg);
        detailTitle = (TextView) findViewById(R.id.detailtitle);
        detailContext = (TextView) findViewById(R.id.detailcontext);
        authorDetail = (TextView) findViewById(R.id.authordetail);

        typeToolbar.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        nvCourseDetailWebView.setOnPageFinishedListener(this);

        nvCourseDetailBuyBtn.setOnClickListener(this);

        nvMyCourseDetailTextBtn.setOnClickListener(this);
        nvMyCourseDetailAudioBtn.setOnClickListener(this);
        nvMyCourseDetailVideoBtn.setOnClickListener(this);

        audioBtnLayout.setOnClickListener(this);
        videoBtnLayout.setOnClickListener(this);

        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);

    }

    /**
     * Requests the course details; the reply comes back through this activity's ResponseListener
     * methods with callback number 0.
     */
    void loadDetail(String courseId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "courseStoreDetails");
            jsonObject.put("course_id", courseId);
            jsonObject.put("user_id", MyApplication.getUid());
            HttpRequest.send(0, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a WeChat order (callback 1). If the details have not loaded, courseDetail is null,
     * the NullPointerException is caught, and no request is sent.
     */
    void requestWxPay(String courseId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "coursePay");
            jsonObject.put("course_id", courseId);
            jsonObject.put("user_id", MyApplication.getUid());
            // The price is sent as the server gave it; the screen shows it divided by 100.
            jsonObject.put("fee", courseDetail.getPrice());
            jsonObject.put("course_name", courseName);
            jsonObject.put("state", "0");
            LogUtil.log("getPayByWx", "" + jsonObject);
            HttpRequest.send(1, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pays from the balance (callback 3); onSuccess has no branch for 3, and only onNoData reacts
     * to it with a failure toast.
     */
    final void requestBalancePay(String courseId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "coursePayBalance");
            jsonObject.put("course_id", courseId);
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("fee", courseDetail.getPrice());
            jsonObject.put("device", "1");
            LogUtil.log("getPayByBalance", "" + jsonObject);
            HttpRequest.send(3, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void queryPayResult(String courseId) {
        try {
            // Sends nothing unless a WeChat order was created, so onResume does no work on
            // ordinary visits.
            if (!"".equals(outTradeNo)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "coursePaySuccess");
                jsonObject.put("course_id", courseId);
                jsonObject.put("user_id", MyApplication.getUid());
                jsonObject.put("type", "0");//目前是0
                jsonObject.put("out_trade_no", outTradeNo);
                jsonObject.put("state", "0");
                LogUtil.log("getPayResult", "" + jsonObject);
                HttpRequest.send(2, jsonObject.toString(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int callbackNo, Object obj) {
        // Each case matches the number passed to HttpRequest.send by the request methods above.
        switch (callbackNo) {
            case 0://课程详情
                try {
                    rightBtn.setEnabled(true);
                    // gson comes from the base activity; the parsed model is kept for the price
                    // dialog, the payment requests and the play checks in onClick.
                    courseDetail = gson.fromJson(obj.toString(), NvCourseStoreDetailModel.class);
                    // Price is in hundredths; for example, "1990" shows as "￥ 19.90" and "5" as "￥
                    // 0.05".
                    nvCourseDetailPriceTv.setText("￥ " + priceFormat.format(Double.parseDouble(courseDetail.getPrice()) / 100));
                    // Only the exact string "1" enables the button; null or any other value
                    // disables it.
                    if (courseDetail.getHaveAudio() != null && "1".equals(courseDetail.getHaveAudio())) {
                        nvMyCourseDetailAudioBtn.setEnabled(true);
                    } else {
                        nvMyCourseDetailAudioBtn.setEnabled(false);
                    }
                    if (courseDetail.getHaveVideo() != null && "1".equals(courseDetail.getHaveVideo())) {
                        nvMyCourseDetailVideoBtn.setEnabled(true);
                    } else {
                        nvMyCourseDetailVideoBtn.setEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1://微信支付
                try {
                    NvCoursePayResponseParentModel model = gson.fromJson(obj.toString(), NvCoursePayResponseParentModel.class);
                    // The app parameters arrive as a JSON string inside the outer response, so
                    // they are parsed a second time.
                    NvCoursePayResponseModel response = gson.fromJson(model.getAppApiParameters(), NvCoursePayResponseModel.class);
                    PayReq req = new PayReq();
                    req.appId = response.getAppid();// 微信平台appId
                    req.partnerId = response.getPartnerid();// 财付通商户号
                    req.prepayId = response.getPrepayid();// 预支付订单号
                    req.nonceStr = response.getNoncestr();// 随机串，防重发
                    req.timeStamp = response.getTimestamp();// 时间戳，防重发
                    req.packageValue = response.getPackageX();// 商家根据财付通文档填写的数据和签名
                    req.sign = response.getSign();
                    req.extData = "app data"; // optional
                    wxApi.sendReq(req);
                    // Recorded after sending, so the next onResume, for example on coming back
                    // from WeChat, queries this order.
                    outTradeNo = model.getOutTradeNo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2://微信支付确认
                try {
                    // Any reply to the payment query clears the order number, which stops further
                    // queries in onResume.
                    outTradeNo = "";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onNoData(int callbackNo) {
        switch (callbackNo) {
            case 0:
                nvMyCourseDetailAudioBtn.setEnabled(false);
                nvMyCourseDetailVideoBtn.setEnabled(false);
                break;
            case 2:
                outTradeNo = "";
                break;
            case 3:
                Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetworkError(int callbackNo) {
        // The network toast is shown for every callback number; the switch below only adds
        // clean-up for 0 and 2.
        Toast.makeText(this, getResources().getString(R.string.nv_no_network),
                Toast.LENGTH_LONG).show();
        switch (callbackNo) {
            case 0:
                nvMyCourseDetailAudioBtn.setEnabled(false);
                nvMyCourseDetailVideoBtn.setEnabled(false);
                break;
            case 2:
                outTradeNo = "";
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageLoaded() {
    }

    /**
     * One handler for every button registered in initViews, told apart by view id.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.left_btn:
                NvCourseStoreDetailActivity.this.finish();
                break;
            case R.id.right_btn:
                // An empty uid or "-1" counts as logged out; the user is sent to the login screen
                // and no menu is shown.
                if ("".equals(MyApplication.getUid()) || "-1".equals(MyApplication.getUid())) {//没有登录
                    startActivity(new Intent(this, NewLoginActivity.class));
                    break;
                }
                // Tag "1" marks the share menu; the buy branch sets the tag to null for the
                // payment menu.
                rightBtn.setTag("1");
                if (menuItems.size() > 0)
                    menuItems.clear();
                menuItems.put(0, getResources().getString(R.string.share_to_wx_friends));
                menuItems.put(1, getResources().getString(R.string.share_to_wx_moments));
                NvCourseStoreDetailActivity.this.showShareMenu(menuItems, menuHandler);
                break;
            case R.id.nv_course_detail_buy_btn:
                rightBtn.setTag(null);
                if (menuItems.size() > 0)
                    menuItems.clear();
                menuItems.put(0, getResources().getString(R.string.nv_pay_type_wx));
                menuItems.put(1, getResources().getString(R.string.nv_pay_type_balance));
                NvCourseStoreDetailActivity.this.showShareMenu(menuItems, menuHandler);
                break;
            case R.id.nv_my_course_detail_audio_btn:
            case R.id.nv_my_course_detail_audio_btn1:
                // The free extra must hold an integer string; any value below 1 marks a paid
                // course, for example "0".
                int free = Integer.parseInt(getIntent().getStringExtra(NvCourseStoreDetailActivity.freeExtra));
                intent.setClass(this, NewNvCourseAudioActivity1.class);
                intent.putExtra(NewNvCourseAudioActivity1.courseIdKey, courseId);
                intent.putExtra(NewNvCourseAudioActivity1.courseTitleKey, courseName);
                intent.putExtra(NewNvCourseAudioActivity1.courseContextKey, detail);
                intent.putExtra(NewNvCourseAudioActivity1.freeKey, getIntent().getStringExtra(NvCourseStoreDetailActivity.freeExtra));
                // A paid course needs a login and loaded details; if courseDetail is still null,
                // this click does nothing.
                if ((free) < 1) {//课程为付费课程
                    if ("".equals(MyApplication.getUid()) || "-1".equals(MyApplication.getUid())) {//没有登录
                        startActivity(new Intent(this, NewLoginActivity.class));
                        break;
                    }
                    if (courseDetail != null) {
                        // canPlay "0" shows a toast, opens the membership screen and closes this
                        // one; any other value plays directly.
                        if ((courseDetail.getCanPlay().equals("0"))) {
                            //不具有读书会会员权限
                            Toast.makeText(NvCourseStoreDetailActivity.this, "您不具有读书会会员权限，请开通会员", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(NvCourseStoreDetailActivity.this, TobememberActivity.class));
                            finish();
                        } else {
                            hasReadPermission = true;
                            Toast.makeText(NvCourseStoreDetailActivity.this, "您是读书会会员，可直接收听音频", Toast.LENGTH_LONG).show();
                            buyToolbar.setVisibility(View.GONE);
                            typeToolbar.setVisibility(View.VISIBLE);
                            if (intent != null) {
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    hasReadPermission = true;
                    Toast.makeText(NvCourseStoreDetailActivity.this, "免费音频可直接播放", Toast.LENGTH_LONG).show();
                    buyToolbar.setVisibility(View.GONE);
                    typeToolbar.setVisibility(View.VISIBLE);
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                break;
            case R.id.nv_my_course_detail_video_btn:
            case R.id.nv_my_course_detail_video_btn1:
                // The same checks as audio, but this branch does not change hasReadPermission, and
                // the player activity and extras are set only just before launch.
                String free2 = getIntent().getStringExtra(NvCourseStoreDetailActivity.freeExtra);
                if ((Integer.parseInt(free2)) < 1) {//课程为付费课程
                    if ("".equals(MyApplication.getUid()) || "-1".equals(MyApplication.getUid())) {//没有登录
                        startActivity(new Intent(this, NewLoginActivity.class));
                        break;
                    }
                    //付费
                    if (courseDetail != null) {
                        if ((courseDetail.getCanPlay().equals("0"))) {
                            //不具有读书会会员权限
                            Toast.makeText(NvCourseStoreDetailActivity.this, "您不具有读书会会员权限，请开通会员", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(NvCourseStoreDetailActivity.this, TobememberActivity.class));
                            finish();
                        } else {
                            //具有读书会会员权限
                            Toast.makeText(NvCourseStoreDetailActivity.this, "您是读书会会员，可直接观看视频", Toast.LENGTH_LONG).show();
                            buyToolbar.setVisibility(View.GONE);
                            typeToolbar.setVisibility(View.VISIBLE);
                            if (intent != null) {
                                intent.setClass(this, NewNvCourseVideoActivity.class);
                                intent.putExtra(NewNvCourseVideoActivity.courseIdKey, courseId);
                                intent.putExtra(NewNvCourseVideoActivity.courseTitleKey, courseName);
                                intent.putExtra(NewNvCourseVideoActivity.courseContextKey,detail);
                                intent.putExtra(NewNvCourseVideoActivity.freeKey,free2);
                            }
                            if (intent != null) {
                                startActivity(intent);
                            }
                        }
                    }
                } else {//是免费课程
                    Toast.makeText(NvCourseStoreDetailActivity.this, "免费视频可直接播放", Toast.LENGTH_LONG).show();
                    buyToolbar.setVisibility(View.GONE);
                    typeToolbar.setVisibility(View.VISIBLE);
                    if (intent != null) {
                        intent.setClass(this, NewNvCourseVideoActivity.class);
                        intent.putExtra(NewNvCourseVideoActivity.courseIdKey, courseId);
                        intent.putExtra(NewNvCourseVideoActivity.courseTitleKey, courseName);
                        intent.putExtra(NewNvCourseVideoActivity.courseContextKey,detail);
                        intent.putExtra(NewNvCourseVideoActivity.freeKey,free2);
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the course name and formatted price in a cancelable confirm dialog; the sure and
     * cancel buttons get listeners that hold this activity. It reads courseDetail, so the details
     * must have loaded first.
     */
    final void showPurchaseDialog() {
        confirmDialog.showConfirm("提示", "您购买的课程为《" + courseName + "》, 价格: ￥ " + priceFormat.format(Double.parseDouble(courseDetail.getPrice()) / 100), "确定", "取消", true);
        confirmDialog.setCancelable(true);
        confirmDialog.getSureBtn().setOnClickListener(new PayConfirmClickListener(this));
        confirmDialog.getCancelBtn().setOnClickListener(new PayCancelClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a WeChat payment finished in another app is
        // confirmed as soon as the user comes back.
        queryPayResult(courseId);
    }

}
