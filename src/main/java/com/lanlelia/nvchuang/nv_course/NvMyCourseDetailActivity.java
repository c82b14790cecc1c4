/*
 * Shows a course's detail page in a web view, with audio and video buttons and a share menu.
 * initData reads the title and id from the intent and requests the detail unless the id is "0".
 * onSuccess parses the reply into courseDetail, loads its detail URL, enables sharing, and enables
 * each media button only when the reply flags it with "1". The share menu's keys match the share
 * handler's message codes, and the handler builds the link passed to NvURLParser.shareTo.
 */
package com.lanlelia.nvchuang.nv_course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.common.CustomWebview;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.NvCourseStoreDetailModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseListener;
import com.lanlelia.yingchuang.R;

import java.util.HashMap;

import org.json.JSONObject;

public class NvMyCourseDetailActivity extends BaseActivity2 implements View.OnClickListener, CustomWebview.OnPageFinishedListener, ResponseListener{

    @BindView(R.id.status_view_disable)
    View statusViewDisable;
    @BindView(R.id.titleLayoutLl)
    LinearLayout titleLayoutLl;
    @BindView(R.id.middle_tv)
    TextView middleTv;
    @BindView(R.id.left_text_btn)
    Button leftTextBtn;
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.right_text_btn)
    Button rightTextBtn;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.reload_txt)
    TextView reloadTxt;
    @BindView(R.id.fail_txt)
    TextView failTxt;
    @BindView(R.id.loading_fail_layout)
    LinearLayout loadingFailLayout;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    @BindView(R.id.nv_my_course_detail_text_btn)
    Button nvMyCourseDetailTextBtn;
    @BindView(R.id.nv_my_course_detail_audio_btn)
    Button nvMyCourseDetailAudioBtn;
    @BindView(R.id.nv_my_course_detail_video_btn)
    Button nvMyCourseDetailVideoBtn;
    @BindView(R.id.nv_my_course_detail_web_view)
    CustomWebview nvMyCourseDetailWebView;

    /**
     * Intent extra keys; the title key here is "course_title", unlike the store list's "title".
     */
    public static String EXTRA_COURSE_TITLE = "course_title";

    public static String EXTRA_COURSE_ID = "course_id";

    private String courseTitle;
    private String courseId;

    /**
     * Null until a detail reply is parsed; the share handler reads it, so sharing starts disabled.
     */
    NvCourseStoreDetailModel courseDetail;

    /**
     * 分享的item项
     */
    private HashMap<Integer, String> shareItems;

    /**
     * Message 0 shares to the friends target and 1 to the moments target; both build the same link
     * and differ only in the first argument to shareTo.
     */
    private Handler shareHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    NvURLParser urlParser = null;
                    String shareUrl;
                    // When the base URL lacks the checked host, the link is rewritten:
                    // development, test and pre-release hosts followed by the external port, and
                    // their server domains, including variants with ".test" or ".pre" before the
                    // top domain, become IN (for development) or EXT (for test and pre-release).
                    // For example, with top domain "com" and test domain "a.com", the variant
                    // searched for is "a.test.com"; text matching no pattern stays unchanged.
                    if (Constants.CURRENT_INIT_URL.contains("course-app.example")) {
                        shareUrl = courseDetail.getShareUrl();
                    } else {      //测试环境也需要分享的连接保证为外网路径
                        shareUrl = courseDetail.getShareUrl();
                        shareUrl = shareUrl
                                .replace(EnvType.DEV.getDomin() + ":" + Constants.EXT_PORT, EnvType.IN.getDomin())
                                .replace(EnvType.TEST.getDomin() + ":" + Constants.EXT_PORT, EnvType.EXT.getDomin())
                                .replace(EnvType.TEST.getDomin().replace("." + Constants.TOP_DOMAIN, ".test" + "." + Constants.TOP_DOMAIN) + ":" + Constants.EXT_PORT, EnvType.EXT.getDomin())
                                .replace(EnvType.PRE.getDomin() + ":" + Constants.EXT_PORT, EnvType.EXT.getDomin())
                                .replace(EnvType.PRE.getDomin().replace("." + Constants.TOP_DOMAIN, ".pre" + "." + Constants.TOP_DOMAIN) + ":" + Constants.EXT_PORT, EnvType.EXT.getDomin())
                                .replace(EnvType.DEV.getServerDomain(), EnvType.IN.getServerDomain())
                                .replace(EnvType.TEST.getServerDomain(), EnvType.EXT.getServerDomain())
                                .replace(EnvType.TEST.getServerDomain().replace("." + Constants.TOP_DOMAIN, ".test" + "." + Constants.TOP_DOMAIN), EnvType.EXT.getServerDomain())
                                .replace(EnvType.PRE.getServerDomain(), EnvType.EXT.getServerDomain())
                                .replace(EnvType.PRE.getServerDomain().replace("." + Constants.TOP_DOMAIN, ".pre" + "." + Constants.TOP_DOMAIN), EnvType.EXT.getServerDomain());

                    }
                    // An empty forwards count is set to "0" on the model before sharing.
                    if (StringUtil.isEmptyString(courseDetail.getForwardsCount())) {
                        courseDetail.setForwardsCount("0");
                    }
                    // The same link fills two argument positions, alongside the course title, the
                    // cover URL and the ALBUM type.
                    urlParser = new NvURLParser(null, courseDetail.getTitle(), null, shareUrl, courseDetail.getCoverUrl(), NvURLParser.ALBUM, shareUrl);
                    // false selects the friends target; the text config prefixes the title with a
                    // hashtag line, and the menu message is passed on.
                    NvURLParser.shareTo(false, NvMyCourseDetailActivity.this, urlParser, new ShareSocialTxtConfig("#示例课堂#\n" + courseDetail.getTitle(), courseDetail.getTitle()), msg);
                    break;
                case 1:
                    //朋友圈
                    NvURLParser urlParser1 = null;
                    String shareUrl2;
                    if (Constants.CURRENT_INIT_URL.contains("course-app.example")) {
                        shareUrl2 = courseDetail.getShareUrl();
                    } else {      //测试环境也需要分享的连接保证为外网路径
                        shareUrl2 = courseDetail.getShareUrl();
                        shareUrl2 = shareUrl2
                                .replace(EnvType.DEV.getDomin() + ":" + Constants.EXT_PORT, EnvType.IN.getDomin())
                                .replace(EnvType.TEST.getDomin() + ":" + Constants.EXT_PORT, EnvType.EXT.getDomin())
                                .replace(EnvType.TEST.getDomin().replace("." + Constants.TOP_DOMAIN, ".test" + "." + Constants.TOP_DOMAIN) + ":" + Constants.EXT_PORT, EnvType.EXT.getDomin())
                                .replace(EnvType.PRE.getDomin() + ":" + Constants.EXT_PORT, EnvType.EXT.getDomin())
                                .replace(EnvType.PRE.getDomin().replace("." + Constants.TOP_DOMAIN, ".pre" + "." + Constants.TOP_DOMAIN) + ":" + Constants.EXT_PORT, EnvType.EXT.getDomin())
                                .replace(EnvType.DEV.getServerDomain(), EnvType.IN.getServerDomain())
                                .replace(EnvType.TEST.getServerDomain(), EnvType.EXT.getServerDomain())
                                .replace(EnvType.TEST.getServerDomain().replace("." + Constants.TOP_DOMAIN, ".test" + "." + Constants.TOP_DOMAIN), EnvType.EXT.getServerDomain())
                                .replace(EnvType.PRE.getServerDomain(), EnvType.EXT.getServerDomain())
                                .replace(EnvType.PRE.getServerDomain().replace("." + Constants.TOP_DOMAIN, ".pre" + "." + Constants.TOP_DOMAIN), EnvType.EXT.getServerDomain());

                    }
                    if (StringUtil.isEmptyString(courseDetail.getForwardsCount())) {
                        courseDetail.setForwardsCount("0");
                    }
                    urlParser1 = new NvURLParser(null, courseDetail.getTitle(), null, shareUrl2, courseDetail.getCoverUrl(), NvURLParser.ALBUM, shareUrl2);
                    // true here is the only difference from case 0 and selects the moments target.
                    NvURLParser.shareTo(true, NvMyCourseDetailActivity.this, urlParser1, new ShareSocialTxtConfig("#示例课堂#\n" + courseDetail.getTitle(), courseDetail.getTitle()), msg);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.nv_my_course_detail_view);
        ButterKnife.bind(this);
        initListeners();
        initData();
    }

    private void initData(){
        // Keys 0 and 1 match the share handler's message codes.
        shareItems = new HashMap<>();
        shareItems.put(0, getResources().getString(R.string.share_to_wx_friends));
        shareItems.put(1, getResources().getString(R.string.share_to_wx_moments));
        Bundle bundle = getIntent().getExtras();
        if (null != bundle){
            courseTitle = bundle.getString(EXTRA_COURSE_TITLE, "课程详情");
            courseId = bundle.getString(EXTRA_COURSE_ID, "0");
            // The request is skipped for an id of "0", so such a bundle never loads the page or
            // enables sharing.
            requestCourseDetail(courseId);
        }else {
            // Without extras nothing is requested, so the web view stays empty and the share
            // button stays disabled.
            courseId = "0";
            courseTitle = "课程详情";
        }
        middleTv.setText(courseTitle);
        leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setBackgroundResource(R.drawable.nv_share_selector);
        // Share stays disabled until a detail has been read, because the share handler reads
        // courseDetail.
        rightBtn.setEnabled(false);
    }

    private void initListeners() {
        nvMyCourseDetailWebView.setOnPageFinishedListener(this);
        nvMyCourseDetailAudioBtn.setOnClickListener(this);
        nvMyCourseDetailVideoBtn.setOnClickListener(this);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    /**
     * 请求获取课程详情
     */
    private void requestCourseDetail(String courseId){
        try {
            // The id "0" stands for no course and sends nothing.
            if (!"0".equals(courseId)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "courseStoreDetails");
                jsonObject.put("user_id", MyApplication.getUid());
                jsonObject.put("course_id", courseId);
                LogUtil.log("courseMyList", "" + jsonObject);
                HttpRequest.send(0, jsonObject.toString(), this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // intent stays null for back, share and text taps, so only the audio and video cases start
        // an activity.
        Intent intent = null;
        Intent targetIntent = new Intent();
        switch (view.getId()){
            case R.id.left_btn:
                finish();
                break;
            case R.id.right_btn:     //分享
                showShareMenu(shareItems, shareHandler);
                break;
            case R.id.nv_my_course_detail_text_btn:     //图文
                break;
            case R.id.nv_my_course_detail_audio_btn:    //音频
                // The player receives this course's own id and title.
                targetIntent.setClass(this, NewNvCourseAudioActivity.class);
                targetIntent.putExtra(NewNvCourseAudioActivity.COURSE_ID_KEY, courseId);
                targetIntent.putExtra(NewNvCourseAudioActivity.COURSE_TITLE_KEY, courseTitle);
                intent = targetIntent;
                break;
            case R.id.nv_my_course_detail_video_btn:    //视频
                targetIntent.setClass(this, NewNvCourseVideoActivity.class);
                targetIntent.putExtra(NewNvCourseVideoActivity.courseIdKey, courseId);
                targetIntent.putExtra(NewNvCourseVideoActivity.courseTitleKey, courseTitle);
                intent = targetIntent;
                break;
            default:
                intent = targetIntent;
                break;
        }
        if (null != intent){
            startActivity(intent);
        }
    }

    @Override
    public void onPageLoaded() {
        // Hides the loading overlay after the first finished page; later loads find it already
        // gone.
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(int reqtype, Object response) {
        try {
            // If parsing or loading throws, the rest is skipped, so sharing stays disabled and the
            // buttons keep their earlier state.
            courseDetail = JsonUtils.parse(response.toString(), NvCourseStoreDetailModel.class);
            nvMyCourseDetailWebView.loadUrl(courseDetail.getDetailsUrl());
            rightBtn.setEnabled(true);
            // Only the exact string "1" enables a button; null or any other value disables it.
            if (null != courseDetail.getHaveAudio() && "1".equals(courseDetail.getHaveAudio())){
                nvMyCourseDetailAudioBtn.setEnabled(true);
            }else {
                nvMyCourseDetailAudioBtn.setEnabled(false);
            }
            if (null != courseDetail.getHaveVideo() && "1".equals(courseDetail.getHaveVideo())){
                nvMyCourseDetailVideoBtn.setEnabled(true);
            }else {
                nvMyCourseDetailVideoBtn.setEnabled(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNoData(int reqtype) {
        // No data and network errors disable both media buttons and leave the share button as it
        // was.
        nvMyCourseDetailAudioBtn.setEnabled(false);
        nvMyCourseDetailVideoBtn.setEnabled(false);
    }

    @Override
    public void onNetworkError(int reqtype) {
        nvMyCourseDetailAudioBtn.setEnabled(false);
        nvMyCourseDetailVideoBtn.setEnabled(false);
    }
}
