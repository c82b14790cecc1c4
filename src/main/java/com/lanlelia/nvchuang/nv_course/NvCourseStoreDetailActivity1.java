/*
 * Shows one store course: the intent extras fill the title, cover image, description and teacher
 * text, and a detail request returns the price and the play permission that the audio and video
 * buttons check. Every request goes through HttpRequest.send with this activity as the listener,
 * so each reply is routed by its tag. A WeChat order reply becomes a PayReq sent through the SDK,
 * and its order number is kept in outTradeNo. The next onResume asks the server about that order.
 * A finished check or a successful balance payment reloads the detail so detailModel holds the
 * server's current answer.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

/**
 * Course store detail screen. Requests go out with tags 0 (course detail), 1 (WeChat order), 2
 * (payment result check) and 3 (balance payment), and the replies come back by the same tag
 * through onSuccess, onNoData and onNetworkError.
 */
public class NvCourseStoreDetailActivity1 extends BaseActivity2 implements View.OnClickListener, CustomWebview.OnPageFinishedListener, ResponseListener {
    /**
     * 跳转此activity需要的参数key
     */
    public static String courseIdExtra = "course_id";
    /**
     * Extra keys for the starting Intent; initData reads title, detail, cover and teacher intro
     * with defaults, and onClick reads free as a string that must parse as an integer. The course
     * id is read by the literal "course_id", which equals courseIdExtra.
     */
    public static String titleExtra = "title";
    public static String freeExtra = "free";
    public static String classIdExtra = "class_id";
    public static String coverExtra = "cover";
    public static String detailExtra = "detail";
    public static String teacherIntroExtra = "teacherintro";

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.middle_tv) TextView middleTv;
    @BindView(R.id.loading_layout) LinearLayout loadingLayout;
    @BindView(R.id.loading_fail_layout) LinearLayout loadingFailLayout;
    @BindView(R.id.fail_txt) TextView failTxt;
    @BindView(R.id.reload_txt) TextView reloadTxt;
    @BindView(R.id.nv_course_detail_web_view) CustomWebview nvCourseDetailWebView;
    @BindView(R.id.nv_course_detail_price_tv) TextView nvCourseDetailPriceTv;
    @BindView(R.id.nv_course_detail_buy_btn) Button nvCourseDetailBuyBtn;
    @BindView(R.id.status_view_disable) View statusViewDisable;
    @BindView(R.id.left_btn) Button leftBtn;
    @BindView(R.id.right_btn) Button rightBtn;
    @BindView(R.id.left_text_btn) Button leftTextBtn;
    @BindView(R.id.right_text_btn) Button rightTextBtn;
    @BindView(R.id.title_layout_ll) LinearLayout titleLayoutLl;
    @BindView(R.id.nv_my_course_detail_text_btn) Button nvMyCourseDetailTextBtn;
    @BindView(R.id.nv_my_course_detail_audio_btn) Button nvMyCourseDetailAudioBtn;
    @BindView(R.id.nv_my_course_detail_video_btn) Button nvMyCourseDetailVideoBtn;
    /**
     * Found by findViewById in initViews rather than bound, so they are set only once initViews
     * has run.
     */
    private View buyToolbar;
    private View typeToolbar;
    RelativeLayout audioBtnLayout,videoBtnLayout;
    private LinearLayout detailLayout;
    private ImageView detailImage;
    private TextView detailTitleTv,detailContentTv,authorTv;
    /**
     * At least one integer digit and exactly two decimals, e.g. 0.05 or 19.90; created in
     * initData.
     */
    private DecimalFormat priceFormat;
    String courseId;
    String courseTitle,courseDetail,teacherIntro,coverUrl;
    /**
     * Created in initData and used by the tag 1 reply to send the PayReq.
     */
    IWXAPI wxApi;
    /**
     * Static, so a true value set by the audio branch of onClick is shared by every instance and
     * outlives this screen.
     */
    public static boolean audioUnlocked;
    /**
     * Order number from the last WeChat order reply; empty means no order awaits a check, and
     * checkPaySuccess then sends nothing.
     */
    private String outTradeNo;
    /**
     * Index-to-label map reused by both the share menu and the payment menu; cleared and refilled
     * before each showShareMenu call.
     */
    private HashMap<Integer, String> shareMenu;
    /**
     * Passed along with both menus to showShareMenu.
     */
    private Handler handler = new ResultHandler(this);
    private DisplayImageOptions imageOptions;

    /**
     * Parsed from the tag 0 reply and null until then. While it is null, the paid branches in
     * onClick do nothing. requestPay, payByBalance and showBuyDialog read its price.
     */
    NvCourseStoreDetailModel detailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.nv_course_store_detail_view1);
        // bind must come before initViews, which calls methods on bound views; initViews must come
        // before initData, which writes into the views it looks up.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    /**
     * Divides pixels by the screen density and rounds half up through the +0.5 before the cast,
     * e.g. 1080 px at density 3.0 gives 360.5, cast to 360.
     */
    public static int pxToDp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(px / density + 0.5f);
    }

    private void initData() {
        priceFormat = new DecimalFormat("##0.00");
        shareMenu = new HashMap<>();
        // Empty here, so the first onResume after onCreate finds no pending order and sends no
        // check.
        outTradeNo = "";

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            courseId = bundle.getString("course_id", "0");
            // Without a real id no detail request is sent, so detailModel stays null and the paid
            // branches of onClick stay inert.
            if(!"0".equals(courseId)){
                loadCourseDetail(courseId);
            }
            courseTitle = bundle.getString(titleExtra, "课程详情");
            courseDetail = bundle.getString(detailExtra,"");
            coverUrl = bundle.getString(coverExtra,"");
            teacherIntro =bundle.getString(teacherIntroExtra,"");

            // 封面图片的显示选项
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.default_mini)
                    .showImageForEmptyUri(R.mipmap.default_mini)
                    .showImageOnFail(R.mipmap.default_mini)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300)).build();

            // The cover takes the full screen width and half of it in height, e.g. 1080 x 540 px.
            detailImage.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils2.getScreenWidth(detailLayout.getContext()), ScreenUtils2.getScreenWidth(detailLayout.getContext())/2));

            ImageLoader imageLoader = ImageLoader.getInstance();
            // ImageLoader is a singleton that must be initialised before displayImage is called.
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
            // Width and height are sent in dp, each doubled: a 360 dp screen gives w 720 and h
            // 360/2*2 = 360. The integer division drops an odd dp, so 411 dp gives h 410.
            String url =coverUrl+ "?imageView2/1/w/"+pxToDp(detailLayout.getContext(),ScreenUtils2.getScreenWidth(detailLayout.getContext()))*2
                    +"/h/"+pxToDp(detailLayout.getContext(),ScreenUtils2.getScreenWidth(detailLayout.getContext()))/2*2;
            imageLoader.displayImage(url, detailImage, imageOptions);

            detailTitleTv.setText(courseTitle);
            detailContentTv.setText(courseDetail);
            authorTv.setText(teacherIntro);

        } else {
            // Without extras the cover, the three text views and the image options are left unset.
            courseId = "0";
            courseTitle = "课程详情";
        }

        middleTv.setText(courseTitle);
        leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setBackgroundResource(R.drawable.nv_share_selector);
        // The share button stays disabled until the tag 0 reply enables it in onSuccess.
        rightBtn.setEnabled(false);
    }

    private void initViews() {
        this.buyToolbar = this.findViewById(R.id.nv_course_detail_buy_toolbar);
        this.typeToolbar = this.findViewById(R.id.nv_course_detail_type_toolbar);
        this.audioBtnLayout=findViewById(R.id.nv_my_course_detail_audio_btn1);
        this.videoBtnLayout=findViewById(R.id.nv_my_course_detail_video_btn1);
        this.detailLayout=findViewById(R.id.showdetail);

        this.detailImage=(ImageView)detailLayout.findViewById(R.id.detailimg);
        this.detailTitleTv=findViewById(R.id.detailtitle);
        this.detailContentTv=findViewById(R.id.detailcontext);
        this.authorTv=findViewById(R.id.authordetail);

        // The type toolbar shows from the start; the audio and video branches of onClick later
        // hide the buy toolbar.
        this.typeToolbar.setVisibility(View.VISIBLE);

        this.loadingLayout.setVisibility(View.GONE);
        // Every click below goes to onClick, which switches on the view id. For audio and for
        // video, the button and the RelativeLayout with the btn1 id lead to the same branch.
        this.nvCourseDetailWebView.setOnPageFinishedListener(this);
        this.nvCourseDetailBuyBtn.setOnClickListener(this);
        this.nvMyCourseDetailTextBtn.setOnClickListener(this);
        this.nvMyCourseDetailAudioBtn.setOnClickListener(this);
        this.nvMyCourseDetailVideoBtn.setOnClickListener(this);
        this.audioBtnLayout.setOnClickListener(this);
        this.videoBtnLayout.setOnClickListener(this);
        this.leftBtn.setOnClickListener(this);
        this.rightBtn.setOnClickListener(this);
    }

    /**
     * 获取课程详细信息
     *
     * @param courseId
     */
    private void loadCourseDetail(String courseId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "courseStoreDetails");
            jsonObject.put("course_id", courseId);
            jsonObject.put("user_id", MyApplication.getUid());

            Log.e("上传的数据",jsonObject.toString()+"");

            // 请求参数
            HttpRequest.send(0, jsonObject.toString(), this);
        } catch (Exception e) {
            // If building the JSON fails, the error is only printed: no request is sent and no
            // callback follows.
            e.printStackTrace();
        }
    }
    /**
     * 微信支付
     */
    void requestPay(String businessId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "coursePay");
            jsonObject.put("course_id", businessId);
            jsonObject.put("user_id", MyApplication.getUid());
            // fee is the raw price string from the detail reply, the value showBuyDialog shows
            // divided by 100, so detailModel must already be loaded.
            jsonObject.put("fee", detailModel.getPrice());
            jsonObject.put("course_name", courseTitle);
            jsonObject.put("state","0");

            LogUtil.debug("getPayByWx",jsonObject+"");

            // 请求参数
            HttpRequest.send(1, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 余额支付
     */
    final void payByBalance(String businessId) {
        // The reply returns as tag 3: success reloads the detail, and no data shows a
        // payment-failed toast.
        try {
            JSONObject jsonObject = new JSONObject();
            //接口名称
            jsonObject.put("action", "coursePayBalance");
            //课程id和用户id
            jsonObject.put("course_id", businessId);
            jsonObject.put("user_id", MyApplication.getUid());
            //费用
            jsonObject.put("fee", detailModel.getPrice());
            //设备
            jsonObject.put("device", "1");

            LogUtil.debug("getPayByBalance",jsonObject+"");
            // 请求参数
            HttpRequest.send(3, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测支付结果
     */
    private void checkPaySuccess(String businessId) {
        try {
            // Sends only while an order number is kept, i.e. after a tag 1 reply and before a tag
            // 2 outcome clears it. Because onResume calls this every time, that clearing stops one
            // order from being checked twice.
            if(!"".equals(outTradeNo)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "coursePaySuccess");
                jsonObject.put("course_id", businessId);
                jsonObject.put("user_id", MyApplication.getUid());
                jsonObject.put("type", "0");
                jsonObject.put("out_trade_no", outTradeNo);
                jsonObject.put("state","0");

                LogUtil.debug("getPayResult",jsonObject+"");
                // 请求参数
                HttpRequest.send(2, jsonObject.toString(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int tag, Object message) {
        NvCoursePayResponseParentModel nvCoursePayResponseParentModel;
        switch (tag){
            case 0:
                try {
                    // Enabled before parsing, so sharing becomes possible even when the reply
                    // fails to parse and detailModel keeps its old value.
                    rightBtn.setEnabled(true);
                    detailModel = gson.fromJson(message.toString(), NvCourseStoreDetailModel.class);
                    Log.e("从爹干会员解析",detailModel.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:// 派发api订单
                try {
                    nvCoursePayResponseParentModel = gson.fromJson(message.toString(), NvCoursePayResponseParentModel.class);
                    // The order reply nests the SDK parameters as a separate JSON value, which is
                    // parsed a second time into the fields PayReq needs.
                    NvCoursePayResponseModel nvCoursePayResponseModel = gson.fromJson(nvCoursePayResponseParentModel.getAppApiParameters(), NvCoursePayResponseModel.class);
                    PayReq req = new PayReq();
                    req.appId = nvCoursePayResponseModel.getAppid();
                    req.partnerId = nvCoursePayResponseModel.getPartnerid();
                    req.prepayId = nvCoursePayResponseModel.getPrepayid();
                    req.nonceStr = nvCoursePayResponseModel.getNoncestr();
                    req.timeStamp = nvCoursePayResponseModel.getTimestamp();
                    req.packageValue = nvCoursePayResponseModel.getPackageX();
                    req.sign = nvCoursePayResponseModel.getSign();
                    req.extData = "app data";
                    wxApi.sendReq(req);
                    // Stored only after sendReq returns. If any step above throws, outTradeNo
                    // stays empty and the next onResume sends no check.
                    outTradeNo = nvCoursePayResponseParentModel.getOutTradeNo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // Cleared first so later onResume calls do not check the same order again; the
                    // reload then replaces detailModel.
                    outTradeNo = "";
                    loadCourseDetail(courseId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    // A successful balance payment reloads the detail so detailModel holds the
                    // server's current answer.
                    loadCourseDetail(courseId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onNoData(int tag) {
        switch (tag){
            case 0:
                // With no detail, the two buttons are disabled and detailModel stays null.
                this.nvMyCourseDetailAudioBtn.setEnabled(false);
                this.nvMyCourseDetailVideoBtn.setEnabled(false);
                break;
            case 2:
                // The check found nothing, so the order is dropped and is not checked again.
                outTradeNo = "";
                break;
            case 3:
                Toast.makeText(this,"支付失败", Toast.LENGTH_LONG).show();
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // System.gc only asks the VM for a collection; it does not force one.
        System.gc();
    }
    @Override
    public void onNetworkError(int tag) {
        // The toast shows for every tag; the per-tag cleanup then matches onNoData, except that
        // tag 3 gets no extra message.
        Toast.makeText(this, getResources().getString(R.string.nv_no_network), Toast.LENGTH_LONG).show();
        switch (tag){
            case 0:
                this.nvMyCourseDetailAudioBtn.setEnabled(false);
                this.nvMyCourseDetailVideoBtn.setEnabled(false);
                break;
            case 2:
                outTradeNo = "";
                break;
        }
    }


    @Override
    public void onPageLoaded() {
        // Called by CustomWebview through OnPageFinishedListener; it only hides the loading
        // layout, and only when it is showing.
        if(this.loadingLayout.getVisibility() == View.VISIBLE){
            this.loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // A blank Intent is made up front and filled by the audio and video branches; the other
        // branches replace it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.right_btn:
                // An empty uid or "-1" counts as logged out: the login screen opens and this
                // screen closes.
                if("".equals(MyApplication.getUid())||"-1".equals(MyApplication.getUid())){
                    intent = new Intent(this, NewLoginActivity.class);
                    startActivity(intent);
                    finish();
                } else{
                    // Tag "1" is set before the share menu and cleared to null before the payment
                    // menu. It is the only state set here that differs between the two menus,
                    // which share one map and one handler.
                    this.rightBtn.setTag("1");
                    if (this.shareMenu.size() > 0) {
                        this.shareMenu.clear();
                    }
                    this.shareMenu.put(0, getResources().getString(R.string.share_to_wx_friends));
                    this.shareMenu.put(1, getResources().getString(R.string.share_to_wx_moments));
                    this.showShareMenu(shareMenu, handler);
                }
                break;
            case R.id.nv_course_detail_buy_btn:
                this.rightBtn.setTag(null);
                if (this.shareMenu.size() > 0) {
                    this.shareMenu.clear();
                }
                // The same indices 0 and 1 as the share menu, now labelled with the two payment
                // types.
                this.shareMenu.put(0, getResources().getString(R.string.nv_pay_type_wx));
                this.shareMenu.put(1, getResources().getString(R.string.nv_pay_type_balance));
                this.showShareMenu(shareMenu, handler);
                break;
            case R.id.nv_my_course_detail_audio_btn:
            case R.id.nv_my_course_detail_audio_btn1:
                    String free = getIntent().getStringExtra(NvCourseStoreDetailActivity1.freeExtra);
                    // The free extra must be a numeric string. A value of 1 or more opens the
                    // audio for anyone, without login or detail. A value of 0 or less needs login
                    // and the server's permission.
                    int freeFlag = Integer.parseInt(free);
                    if(freeFlag>=1) {
                        this.audioUnlocked = true;
                        Toast.makeText(this, "免费音频可直接播放", Toast.LENGTH_LONG).show();
                        this.buyToolbar.setVisibility(View.GONE);
                        this.typeToolbar.setVisibility(View.VISIBLE);
                        intent.setClass(this, NewNvCourseAudioActivity1.class);
                        intent.putExtra(NewNvCourseAudioActivity1.courseIdKey, this.courseId);
                        intent.putExtra(NewNvCourseAudioActivity1.courseTitleKey, this.courseTitle);
                        intent.putExtra(NewNvCourseAudioActivity1.courseContextKey, courseDetail);
                        intent.putExtra(NewNvCourseAudioActivity1.freeKey, free);
                        if (intent != null)
                            startActivity(intent);
                        // This break leaves the switch early; the login branch below does the
                        // same.
                        break;
                    } else{
                        if("".equals(MyApplication.getUid())||"-1".equals(MyApplication.getUid())){
                            intent = new Intent(this, NewLoginActivity.class);
                            startActivity(intent);
                            finish();
                            break;
                        } else {
                            // Nothing happens while the detail reply has not arrived.
                            if (detailModel != null) {
                                //当detailModel.getCanPlay()为"0"说明没有权限
                                if (detailModel.getCanPlay().equals("0")){
                                    Toast.makeText(this, "您不具有铁杆会员权限，请开通会员", Toast.LENGTH_LONG).show();
                                    intent = new Intent(this, TobememberActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    this.audioUnlocked = true;
                                    Toast.makeText(this, "您是铁杆会员，可直接收听音频", Toast.LENGTH_LONG).show();
                                    this.buyToolbar.setVisibility(View.GONE);
                                    this.typeToolbar.setVisibility(View.VISIBLE);
                                    intent.setClass(this, NewNvCourseAudioActivity1.class);
                                    intent.putExtra(NewNvCourseAudioActivity1.courseIdKey, this.courseId);
                                    intent.putExtra(NewNvCourseAudioActivity1.courseTitleKey, this.courseTitle);
                                    intent.putExtra(NewNvCourseAudioActivity1.courseContextKey, courseDetail);
                                    intent.putExtra(NewNvCourseAudioActivity1.freeKey, free);
                                    if (intent != null)
                                        startActivity(intent);
                                }
                            }

                        }
                    }
                    break;
            case R.id.nv_my_course_detail_video_btn:
            case R.id.nv_my_course_detail_video_btn1:
                String o = getIntent().getStringExtra(NvCourseStoreDetailActivity1.freeExtra);
                // Same rules as audio: a free value of 1 or more opens the video directly. Unlike
                // the audio branch, this one never sets audioUnlocked.
                int position = Integer.parseInt(o);

                if (position>=1){
                    Toast.makeText(this, "免费视频可直接播放", Toast.LENGTH_LONG).show();
                    this.buyToolbar.setVisibility(View.GONE);
                    this.typeToolbar.setVisibility(View.VISIBLE);
                    intent.setClass(this, NewNvCourseVideoActivity.class);
                    intent.putExtra(NewNvCourseVideoActivity.courseIdKey, this.courseId);
                    intent.putExtra(NewNvCourseVideoActivity.courseTitleKey, this.courseTitle);
                    intent.putExtra(NewNvCourseVideoActivity.courseContextKey, courseDetail);
                    intent.putExtra(NewNvCourseVideoActivity.freeKey, o);
                    if (intent != null)
                        startActivity(intent);
                } else{
                    if("".equals(MyApplication.getUid())||"-1".equals(MyApplication.getUid())){
                        intent = new Intent(this, NewLoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // As with audio, a canPlay of "0" sends the user to the membership screen
                        // and closes this one; any other value opens the video.
                        if (detailModel != null) {
                            //当detailModel.getCanPlay()为"0"说明没有权限
                            if (detailModel.getCanPlay().equals("0")){
                                Toast.makeText(this, "您不具有铁杆会员权限，请开通会员", Toast.LENGTH_LONG).show();
                                intent = new Intent(this, TobememberActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                Toast.makeText(this, "您是铁杆会员，可直接观看视频", Toast.LENGTH_LONG).show();
                                this.buyToolbar.setVisibility(View.GONE);
                                this.typeToolbar.setVisibility(View.VISIBLE);
                                intent.setClass(this, NewNvCourseVideoActivity.class);
                                intent.putExtra(NewNvCourseVideoActivity.courseIdKey, this.courseId);
                                intent.putExtra(NewNvCourseVideoActivity.courseTitleKey, this.courseTitle);
                                intent.putExtra(NewNvCourseVideoActivity.courseContextKey, courseDetail);
                                intent.putExtra(NewNvCourseVideoActivity.freeKey, o);
                                if (intent != null)
                                    startActivity(intent);
                            }
                        }
                    }
                }
                break;
        }

    }

    final void showBuyDialog() {
        // detailModel must be loaded. Its price string is in hundredths and is divided by 100,
        // e.g. "1990" shows ￥ 19.90 and "5" shows ￥ 0.05.
        this.confirmDialog.showConfirm("提示", "您购买的课程为《" + courseTitle + "》, 价格: ￥ " + priceFormat.format(Double.parseDouble(detailModel.getPrice()) / 100.00), "确定", "取消", true);
        this.confirmDialog.setCancelable(true);
        // setOnClickListener replaces any earlier listener, so each call attaches a fresh pair
        // that holds this activity.
        this.confirmDialog.getSureBtn().setOnClickListener(new BuyConfirmListener(this));
        this.confirmDialog.getCancelBtn().setOnClickListener(new BuyCancelListener(this));
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs after onCreate and on every return to this screen, including a return from the
        // payment app. It sends a check only while an order number is kept.
        this.checkPaySuccess(courseId);
    }
}
