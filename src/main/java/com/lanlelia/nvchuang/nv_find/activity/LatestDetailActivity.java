/*
 * Shows a course detail page built from the launching intent's extras, then asks the server for
 * the course's store record to set the price and enable the audio and video buttons. Every server
 * call passes a numeric type to HttpRequest.send (0 detail, 1 WeChat order, 2 payment-result
 * check, 3 balance payment), and onSuccess, onNoData and onNetworkError switch on that same type.
 * A WeChat order stores its trade number in outTradeNo. On resume, checkPaymentResult sends a
 * check only while that number is set, and a successful check clears it and reloads the detail.
 */
package com.lanlelia.nvchuang.nv_find.activity;

import android.content.Context;
import android.content.Intent;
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
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.lanlelia.nvchuang.common.CustomWebview;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.main.NewLoginActivity;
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

public class LatestDetailActivity extends BaseActivity2 implements View.OnClickListener,CustomWebview.OnPageFinishedListener,ResponseListener {
    /**
     * Extra keys that initData reads from the launching intent; callers must put values under
     * these exact names.
     */
    public static String KEY_COURSE_ID="course_id";
    public static String KEY_TITLE="title";
    public static String KEY_FREE="free";
    public static String KEY_COVER="cover";
    public static String KEY_DETAIL="detail";
    public static String KEY_TEACHER_INTRO="teacherintro";
    @BindView(R.id.loading_fail_layout)
    LinearLayout loadingFailLayout;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.middle_tv)
    TextView middleTv;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.right_text_btn)
    Button rightTextBtn;
    @BindView(R.id.left_text_btn)
    Button leftTextBtn;
    @BindView(R.id.title_layout_ll)
    LinearLayout titleLayoutLl;
    @BindView(R.id.status_view_disable)
    View statusViewDisable;
    @BindView(R.id.nv_course_detail_web_view)
    CustomWebview nvCourseDetailWebView;
    @BindView(R.id.nv_my_course_detail_text_btn)
    Button nvMyCourseDetailTextBtn;
    @BindView(R.id.nv_my_course_detail_video_btn)
    Button nvMyCourseDetailVideoBtn;
    @BindView(R.id.nv_my_course_detail_audio_btn)
    Button nvMyCourseDetailAudioBtn;
    @BindView(R.id.nv_course_detail_price_tv)
    TextView nvCourseDetailPriceTv;
    @BindView(R.id.nv_course_detail_buy_btn)
    Button nvCourseDetailBuyBtn;
    @BindView(R.id.fail_txt)
    TextView failTxt;
    @BindView(R.id.reload_txt)
    TextView reloadTxt;

    /**
     * Null until a type-0 response arrives; the pay requests and the confirm dialog read its
     * price, so they assume the detail has loaded.
     */
    NvCourseStoreDetailModel storeDetail;
    private String courseTitle;
    /**
     * Trade number of the WeChat order in progress; an empty string means there is nothing to
     * confirm on resume.
     */
    private String outTradeNo;
    /**
     * Reused for both the share menu and the pay-type menu; onClick clears it and puts keys 0 and
     * 1 before each show.
     */
    private HashMap<Integer, String> shareItems;
    private DecimalFormat priceFormat;
    /**
     * "0" means no course, in which case no detail request is made.
     */
    java.lang.String courseId;
    private java.lang.String detailText;
    private java.lang.String coverUrl;
    private java.lang.String teacherIntro;
    private android.widget.ImageView detailImg;
    private android.widget.TextView detailTitleTv;
    private android.widget.TextView activityTitleTv;
    private android.widget.TextView detailContentTv;
    private android.widget.TextView authorTv;
    private DisplayImageOptions imageOptions;
    private android.widget.LinearLayout detailLayout;

    RelativeLayout audioBtnLayout;
    RelativeLayout videoBtnLayout;
    /**
     * Passed with shareItems to showShareMenu for both the share and pay-type menus.
     */
    private Handler handler = new DetailHandler(this);

    private IWXAPI wxApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        // Order matters: the layout must exist before ButterKnife binds fields, and initViews must
        // run before initData, which uses detailLayout, detailImg and the text views it finds.
        setContentView(R.layout.activity_latest_detail);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    /**
     * px转换为dp
     */

    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    private void initData() {
        priceFormat = new DecimalFormat("##0.00");
        shareItems = new HashMap<>();
        // Must start empty, not null: onResume runs right after onCreate, and checkPaymentResult
        // sends a check for any value other than "".
        outTradeNo = "";
        // Used only in onSuccess type 1 to hand the pay request to WeChat.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        Bundle bundle = getIntent().getExtras();
        //判断是否有数据传来
        if (bundle!=null) {
            // A missing id falls back to "0", which skips the network request but still fills the
            // page from the other extras.
            courseId = bundle.getString(KEY_COURSE_ID, "0");
            if (!"0".equals(courseId))
                requestCourseDetail(courseId);
            courseTitle = bundle.getString(KEY_TITLE, "课程详情");
            detailText = bundle.getString(KEY_DETAIL, "");
            coverUrl = bundle.getString(KEY_COVER, "");

            teacherIntro = bundle.getString(KEY_TEACHER_INTRO, "");
            // Rounded display with radius 300, memory and disk caching, and default_mini for
            // loading, empty and failed images.
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.default_mini).showImageForEmptyUri(R.mipmap.default_mini).showImageOnFail(R.mipmap.default_mini)
                    .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                    .displayer(new RoundedBitmapDisplayer(300)).build();
            // Sizes the cover to full screen width and half that height, so a 1080 px wide screen
            // gives a 1080 by 540 image.
            detailImg.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils2.getScreenWidth(detailLayout.getContext()),
                    ScreenUtils2.getScreenWidth(detailLayout.getContext()) / 2));
            ImageLoader imageLoader = ImageLoader.getInstance();
            // Initialises the shared ImageLoader singleton before its first displayImage call.
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
            // Appends width and height in dp, doubled, to the cover URL; at 1080 px and density
            // 3.0 pxToDp gives 360, so w is 720 and h is 360/2*2 = 360. The integer halving drops
            // an odd remainder, so 411 dp gives h 410.
            imageLoader.displayImage(coverUrl+"?imageView2/1/w/"+pxToDp(detailLayout.getContext(),ScreenUtils2.getScreenWidth(detailLayout.getContext()))*2+"/h/"+pxToDp(detailLayout.getContext(),ScreenUtils2.getScreenWidth(detailLayout.getContext()))/2*2, detailImg, imageOptions);
            detailTitleTv.setText(courseTitle);
            activityTitleTv.setText(courseTitle);
            detailContentTv.setText(detailText);
            authorTv.setText(teacherIntro);
        } else {
            // Without extras no detail is requested, and only the title bar gets the fallback
            // title.
            courseId = "0";
            courseTitle = "课程详情";
        }
        middleTv.setText(courseTitle);
        leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
    }

    private void initViews() {
        audioBtnLayout= (RelativeLayout) findViewById(R.id.nv_my_course_detail_audio_btn1);
        videoBtnLayout= (RelativeLayout) findViewById(R.id.nv_my_course_detail_video_btn1);
        detailLayout= (LinearLayout) findViewById(R.id.showdetail);
        detailImg= (ImageView) detailLayout.findViewById(R.id.detailimg);
        detailTitleTv= (TextView) findViewById(R.id.detailtitle);
        activityTitleTv= (TextView) findViewById(R.id.activitytitle);
        detailContentTv= (TextView) findViewById(R.id.detailcontext);
        authorTv= (TextView) findViewById(R.id.authordetail);
        // Starts hidden; onPageLoaded also hides it if it is showing when the web page finishes.
        loadingLayout.setVisibility(View.GONE);
        nvCourseDetailWebView.setOnPageFinishedListener(this);
        nvCourseDetailBuyBtn.setOnClickListener(this);
        nvMyCourseDetailTextBtn.setOnClickListener(this);
        nvMyCourseDetailAudioBtn.setOnClickListener(this);
        nvMyCourseDetailVideoBtn.setOnClickListener(this);
        audioBtnLayout.setOnClickListener(this);
        videoBtnLayout.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
    }

    /**
     * Type 0 request; it also runs again after a confirmed or balance payment to refresh the page.
     * A failed reply disables the audio and video buttons.
     */
    private void requestCourseDetail(String courseId) {
        //请求课程详情
        try {
            JSONObject courseDetailObj = new JSONObject();
            courseDetailObj.put("action", "courseStoreDetails");
            courseDetailObj.put("course_id", courseId);
            courseDetailObj.put("user_id", MyApplication.getUid());
            // If building the JSON throws, the error is only printed and no request is sent.
            HttpRequest.send(0, courseDetailObj.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Type 1 asks the server to create a WeChat order; fee is the store price as received, the
     * value the price label divides by 100, and state "0" is sent unchanged.
     */
    void requestPay(String courseId) {
        //支付请求
        try {
            JSONObject payObj=new JSONObject();
            payObj.put("action","coursePay");
            payObj.put("course_id",courseId);//支付课程ID
            payObj.put("user_id",MyApplication.getUid());//用户ID
            payObj.put("fee",storeDetail.getPrice());//支付金额
            payObj.put("course_name",courseTitle);//课程名称
            payObj.put("state","0");//支付状态
            LogUtil.log("getPayByWx",""+payObj);
            HttpRequest.send(1, payObj.toString(),this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 3 balance payment with device "1"; success only refreshes the detail, and a no-data
     * reply shows a failure toast.
     */
    final void requestBalancePay(String courseId) {
        //余额支付请求
        try {
            JSONObject payObj=new JSONObject();
            payObj.put("action", "coursePayBalance");
            payObj.put("course_id",courseId);//支付课程ID
            payObj.put("user_id",MyApplication.getUid());//用户ID
            payObj.put("fee",storeDetail.getPrice());//支付金额
            payObj.put("device","1");//支付设备
            LogUtil.log("getPayByBalance",""+payObj);
            HttpRequest.send(3, payObj.toString(),this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 2 runs from onResume and does nothing while outTradeNo is empty, so it only checks
     * after a WeChat order has been placed and before its result is settled.
     */
    private void checkPaymentResult(String courseId) {
        //请求支付结果
        try {
            if (!"".equals(outTradeNo)) {
                JSONObject resultObj=new JSONObject();
                resultObj.put("action","coursePaySuccess");
                resultObj.put("course_id",courseId);//支付课程ID
                resultObj.put("user_id",MyApplication.getUid());//用户ID
                resultObj.put("type","0");//付款方式
                resultObj.put("out_trade_no",outTradeNo);//支付出单返回的out_trade_no
                resultObj.put("state","0");//支付状态
                LogUtil.log("getPayResult",""+resultObj);
                HttpRequest.send(2,resultObj.toString(),this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能:网络接口返回的数据
     * 参数:返回类型，响应数据
     * */

    @Override
    public void onSuccess(int type, Object response) {
        // Each case matches the first argument that a request method gave to HttpRequest.send.
        switch (type) {
            case 0:
                try {
                    storeDetail= gson.fromJson(response.toString(),NvCourseStoreDetailModel.class);
                    // "1".equals is already false on null, so any value other than "1" disables
                    // the button.
                    if (storeDetail.getHaveAudio()!=null&&"1".equals(storeDetail.getHaveAudio())) {
                        nvMyCourseDetailAudioBtn.setEnabled(true);
                    } else {
                        nvMyCourseDetailAudioBtn.setEnabled(false);
                    }
                    if (storeDetail.getHaveVideo()!=null&&"1".equals(storeDetail.getHaveVideo())) {
                        nvMyCourseDetailVideoBtn.setEnabled(true);
                    } else {
                        nvMyCourseDetailVideoBtn.setEnabled(false);
                    }
                    // Divides by 100 and formats with two decimals and at least one integer digit:
                    // "1990" shows as "￥ 19.90" and "50" as "￥ 0.50". A missing or non-numeric
                    // price throws after the buttons are set and shows the failure toast.
                    nvCourseDetailPriceTv.setText("￥ "+priceFormat.format(Double.parseDouble(storeDetail.getPrice())/100));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "课程详情获取失败", Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                try {
                    NvCoursePayResponseParentModel parentResponse=gson.fromJson(response.toString(),NvCoursePayResponseParentModel.class);
                    // The pay parameters arrive as a nested JSON value and are parsed a second
                    // time into the fields PayReq needs.
                    NvCoursePayResponseModel responseModel=gson.fromJson(parentResponse.getAppApiParameters(),NvCoursePayResponseModel.class);
                    PayReq req = new PayReq();
                    req.appId = responseModel.getAppid();
                    req.partnerId = responseModel.getPartnerid();
                    req.prepayId = responseModel.getPrepayid();
                    req.nonceStr = responseModel.getNoncestr();
                    req.timeStamp = responseModel.getTimestamp();
                    req.packageValue = responseModel.getPackageX();
                    req.sign = responseModel.getSign();
                    req.extData = "app data";
                    wxApi.sendReq(req);
                    // Stored after sendReq so the next onResume sends a type-2 check with it; if
                    // parsing fails earlier, outTradeNo keeps its old value.
                    outTradeNo=parentResponse.getOutTradeNo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // Cleared before reloading so later resumes send no further checks.
                    outTradeNo="";
                    requestCourseDetail(courseId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    //余额支付返回后刷新课程详情
                    requestCourseDetail(courseId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onNoData(int requestType) {
        //请求失败
        switch (requestType) {
            case 0:
                nvMyCourseDetailAudioBtn.setEnabled(false);
                nvMyCourseDetailVideoBtn.setEnabled(false);
                break;
            case 1:
                break;
            case 2:
                outTradeNo="";
                break;
            case 3:
                Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onNetworkError(int requestType) {
        //无网络
        Toast.makeText(this, getResources().getString(R.string.nv_no_network), Toast.LENGTH_LONG).show();
        switch (requestType) {
            case 0:
                nvMyCourseDetailAudioBtn.setEnabled(false);
                nvMyCourseDetailVideoBtn.setEnabled(false);
                break;
            case 1:
                break;
            case 2:
                outTradeNo="";
                break;
            case 3:
                break;
        }
    }

    @Override
    public void onPageLoaded() {
        // Called by CustomWebview when a page finishes loading.
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Created on each click but used only to open the login screen.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;

            case R.id.right_btn:
                // An empty uid or "-1" counts as logged out: the user is sent to NewLoginActivity
                // and this screen closes.
                if (!"".equals(MyApplication.getUid())&&!"-1".equals(MyApplication.getUid())) {
                    if (shareItems.size() > 0){
                        shareItems.clear();
                    }
                    shareItems.put(0, getResources().getString(R.string.share_to_wx_friends));
                    shareItems.put(1, getResources().getString(R.string.share_to_wx_moments));
                    showShareMenu(shareItems, handler);
                } else {
                    intent.setClass(this, NewLoginActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.nv_course_detail_buy_btn:
                // Same map and handler as sharing, with keys 0 and 1 now meaning WeChat pay and
                // balance pay.
                if (shareItems.size() > 0) {
                    shareItems.clear();
                }
                shareItems.put(0, getResources().getString(R.string.nv_pay_type_wx));
                shareItems.put(1, getResources().getString(R.string.nv_pay_type_balance));
                showShareMenu(shareItems, handler);
                break;
        }
    }

    final void showPayConfirmDialog() {
        // Uses the same divide-by-100 format as the price label, so storeDetail must already be
        // set by a type-0 response.
        confirmDialog.showConfirm("提示", "您购买的课程为《" + courseTitle + "》, 价格: ￥ " + priceFormat.format(Double.parseDouble(storeDetail.getPrice())/100), "确定", "取消", true);
        confirmDialog.setCancelable(true);
        // setOnClickListener replaces the previous listeners on each call, so the dialog buttons
        // always act for this activity.
        confirmDialog.getSureBtn().setOnClickListener(new PayConfirmListener(this));
        confirmDialog.getCancelBtn().setOnClickListener(new PayCancelListener(this));
    }



    @Override
    public void onDestroy(){
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on first show, when outTradeNo is still "" and nothing is sent; after
        // returning from WeChat it sends the pending check.
        checkPaymentResult(courseId);
    }
}
