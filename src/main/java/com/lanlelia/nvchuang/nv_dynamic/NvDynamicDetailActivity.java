/*
 * Shows one dynamic as a web page under a title bar, with a toolbar for praising, collecting,
 * commenting and sharing. onCreate binds the views, reads the intent extras (id, title, URL and
 * three starting counts), and then asks the server for the user's praise and collect state. Every
 * server call goes through HttpRequest.send with this activity as the listener and an integer
 * request type: 0 for a comment, 1 for praise, 2 for collect and 3 for the state query. onSuccess,
 * onNoData and onNetworkError switch on that type. Successful praise, collect and comment replies
 * update the toolbar and are posted on EventBus as DynamicEvents, so other screens and this one
 * can refresh their counts.
 */
package com.lanlelia.nvchuang.nv_dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlelia.nvchuang.common.CustomWebview;
import com.lanlelia.nvchuang.common.NvMediaRelativeLayout;
import com.lanlelia.nvchuang.dynamic.DynamicEvent;
import com.lanlelia.nvchuang.entity.CommentConstants;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.NvDeliverResponseModel;
import com.lanlelia.nvchuang.model.NvDynamicStateResponseModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ResponseListener;
import com.lanlelia.yingchuang.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NvDynamicDetailActivity extends BaseActivity2 implements View.OnClickListener, CustomWebview.OnPageFinishedListener, NvMediaRelativeLayout.NvMediaSizeChangeListener, ResponseListener {
    @BindView(R.id.status_view_disable)
    View statusViewDisable;
    @BindView(R.id.left_btn)
    Button leftBtn;
    @BindView(R.id.left_text_btn)
    Button leftTextBtn;
    @BindView(R.id.middle_tv)
    TextView middleTv;
    @BindView(R.id.right_btn)
    Button rightBtn;
    @BindView(R.id.right_text_btn)
    Button rightTextBtn;
    @BindView(R.id.title_layout_ll)
    LinearLayout titleLayoutLl;
    @BindView(R.id.nv_dynamic_detail_web)
    CustomWebview nvDynamicDetailWeb;
    @BindView(R.id.nv_course_audio_main_rl)
    NvMediaRelativeLayout nvCourseAudioMainRl;
    @BindView(R.id.nv_media_toolbar_comment_counts_tv)
    TextView nvMediaToolbarCommentCountsTv;
    @BindView(R.id.nv_media_toolbar_comment_rl)
    LinearLayout nvMediaToolbarCommentRl;
    @BindView(R.id.nv_media_toolbar_praise_iv)
    ImageView nvMediaToolbarPraiseIv;
    @BindView(R.id.nv_media_toolbar_praise_counts_tv)
    TextView nvMediaToolbarPraiseCountsTv;
    @BindView(R.id.nv_media_toolbar_praise_rl)
    LinearLayout nvMediaToolbarPraiseRl;
    @BindView(R.id.nv_media_toolbar_collect_iv)
    ImageView nvMediaToolbarCollectIv;
    @BindView(R.id.nv_media_toolbar_collection_counts_tv)
    TextView nvMediaToolbarCollectionCountsTv;
    @BindView(R.id.nv_media_toolbar_collect_rl)
    LinearLayout nvMediaToolbarCollectRl;
    @BindView(R.id.loading_layout)
    LinearLayout loadingLayout;
    @BindView(R.id.reload_txt)
    TextView reloadTxt;
    @BindView(R.id.fail_txt)
    TextView failTxt;
    @BindView(R.id.loading_fail_layout)
    LinearLayout loadingFailLayout;

    @BindView(R.id.nv_media_toolbar_btn_ll)
    LinearLayout nvMediaToolbarBtnLl;
    @BindView(R.id.nv_media_toolbar_send_btn)
    Button nvMediaToolbarSendBtn;
    @BindView(R.id.nv_media_toolbar_send_comment_et)
    EditText nvMediaToolbarSendCommentEt;

    /**
     * Keys of the intent extras read by loadExtras. Callers put the dynamic's id, title, page URL
     * and starting praise, comment and collect counts under them as strings.
     */
    public static String dynamicId = "dynamic_id";
    public static String dynamicTitle = "dynamic_title";
    public static String dynamicUrl = "dynamic_url";
    public static String dynamicPraiseCounts = "dynamic_praise_counts";
    public static String dynamicCommentsCounts = "dynamic_comments_counts";
    public static String dynamicCollectCounts = "dynamic_collect_counts";

    String url;
    boolean isLoaded;

    private HashMap<Integer, String> shareItems;

    boolean isVisible;
    boolean isActive;

    private float offset = 0;
    /**
     * Gets message 0 or 1 from onNetworkStateChanged when the media layout changes size, and is
     * also handed to the share menu.
     */
    private Handler handler = new ActivityHandler(this);
    TranslateAnimation slideInAnim;
    TranslateAnimation slideOutAnim;

    LinearLayout toolbarLayout;
    private NvMediaRelativeLayout mediaLayout;

    /**
     * These values are sent as the "type" field of the comment, praise, praise-state and collect
     * requests, in that order.
     */
    private static String commentType = "0";
    private static String praiseType = "2";
    private static String praiseCheckType = "2";
    private static String collectType = "0";

    /**
     * Set from the state query reply and from each praise or collect reply; onClick reads them to
     * choose the state value it sends next.
     */
    private boolean isPraised;
    private boolean isCollected;

    /**
     * Id of the shown dynamic, taken from the dynamicId extra and defaulting to "0" when a bundle
     * exists without it. It is sent as relate_id in every request and is used to filter incoming
     * DynamicEvents.
     */
    private String relateId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.nv_dynamic_detail_view);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; while registered, this activity also
        // receives the events it posts itself.
        EventBus.getDefault().register(this);
        initViews();
        // loadExtras sets relateId, so it must run before queryPraiseState below; it also starts
        // loading the page URL.
        loadExtras();
        initAnimations();

        queryPraiseState(relateId);
    }

    private void loadExtras() {
        shareItems = new HashMap<>();
        // Share menu labels keyed by position 0 and 1; the map is passed to showShareMenu when the
        // right title button is tapped.
        shareItems.put(0, getResources().getString(R.string.share_to_wx_friends));
        shareItems.put(1, getResources().getString(R.string.share_to_wx_moments));

        Bundle bundle = this.getIntent().getExtras();
        // With no extras at all, the title, URL and counts keep their layout values, nothing is
        // loaded and relateId stays null.
        if (null != bundle) {
            relateId = bundle.getString(dynamicId, "0");
            middleTv.setText(bundle.getString(dynamicTitle, "动态详情"));
            url = bundle.getString(dynamicUrl, "");
            nvDynamicDetailWeb.loadUrl(url);

            // Counts are shown exactly as the strings passed in, defaulting to "0"; later replies
            // overwrite them with the server's count.
            nvMediaToolbarPraiseCountsTv.setText(bundle.getString(dynamicPraiseCounts, "0"));
            nvMediaToolbarCommentCountsTv.setText(bundle.getString(dynamicCommentsCounts, "0"));
            nvMediaToolbarCollectionCountsTv.setText(bundle.getString(dynamicCollectCounts, "0"));
        }

        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);

        leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setBackgroundResource(R.drawable.nv_share_selector);
    }

    private void initViews() {
        // This is the same view bound to nvCourseAudioMainRl; registering the listener routes its
        // size changes to onNetworkStateChanged.
        mediaLayout = (NvMediaRelativeLayout) findViewById(R.id.nv_course_audio_main_rl);
        mediaLayout.setNvMediaListenner(this);

        toolbarLayout = (LinearLayout) findViewById(R.id.nv_dynamic_detail_toolbar);

        // When the page finishes, onPageLoaded hides the loading layout.
        nvDynamicDetailWeb.setOnPageFinishedListener(this);

        // All four toolbar items route into onClick, which tells them apart by view id.
        nvMediaToolbarCommentRl.setOnClickListener(this);
        nvMediaToolbarSendBtn.setOnClickListener(this);
        nvMediaToolbarPraiseRl.setOnClickListener(this);
        nvMediaToolbarCollectRl.setOnClickListener(this);
    }

    /**
     * Builds the toolbar slide animations. slideOutAnim moves a view from its place down by its
     * own full height, and slideInAnim moves it from one height below back into place, each over
     * 400 ms with deceleration. setFillAfter keeps the view at the end offset once the animation
     * stops instead of letting it snap back.
     */
    private void initAnimations() {
        // 向下滑出的动画
        slideOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        //设置动画显示的时间
        slideOutAnim.setDuration(400);
        slideOutAnim.setInterpolator(new DecelerateInterpolator());
        slideOutAnim.setFillAfter(true);
        //添加事件（开始、结束、重复监听）监听
        slideOutAnim.setAnimationListener(new SlideOutListener(this));

        // 向上滑入的动画
        slideInAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        //显示时间
        slideInAnim.setDuration(400);
        slideInAnim.setInterpolator(new DecelerateInterpolator());
        slideInAnim.setFillAfter(true);
        //事件的监听
        slideInAnim.setAnimationListener(new SlideInListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn: {
                finish();
                break;
            }
            case R.id.right_btn: {
                showShareMenu(shareItems, handler);
                break;
            }
            case R.id.nv_media_toolbar_praise_rl: {
                // The tapped item stays disabled until a reply for its request type arrives in
                // onSuccess, onNoData or onNetworkError, so a second tap cannot send another
                // toggle while the first is pending.
                v.setEnabled(false);
                if (isPraised) {
                    // Sends "1" when currently praised and "0" otherwise. The reply's state then
                    // sets the icon and this flag.
                    praise("1");
                } else {
                    praise("0");
                }
                break;
            }
            case R.id.nv_media_toolbar_collect_rl: {
                v.setEnabled(false);
                // Follows the same pattern as praise: "1" is sent when already collected and "0"
                // otherwise, and the reply's state decides the icon.
                if (isCollected) {
                    collect("1");
                } else {
                    collect("0");
                }
                break;
            }
            case R.id.nv_media_toolbar_comment_rl: {
                Intent intent = new Intent(NvDynamicDetailActivity.this, NvDynamicCommentListActivity.class);
                intent.putExtra(NvDynamicCommentListActivity.dynamicId, relateId);
                startActivity(intent);
                break;
            }
            case R.id.nv_media_toolbar_send_btn: {
                // The text is trimmed, so input of only spaces counts as empty and sendComment
                // sends nothing.
                String comment = nvMediaToolbarSendCommentEt.getText().toString().trim();
                sendComment(comment);
                break;
            }
        }
    }

    /**
     * Asks whether the current user has praised and collected this dynamic; the reply comes back
     * as request type 3 and goes to applyDynamicState. Only an empty id skips the request.
     */
    private void queryPraiseState(String relateId) {
        try {
            if (!"".equals(relateId)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "articleCourseIsPraise");
                jsonObject.put("relate_id", relateId);
                jsonObject.put("user_id", MyApplication.getUid());
                jsonObject.put("type", praiseCheckType);

                LogUtil.log("getData", "" + jsonObject);
                HttpRequest.send(3, jsonObject.toString(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 发表评论
    private void sendComment(String comment) {
        try {
            // Empty text sends nothing and gives no feedback. The input field is cleared only
            // after a successful reply, in onSuccess case 0.
            if (!"".equals(comment)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("action", "articleCourseCommentEdit");
                jsonObject.put("relate_id", relateId);
                jsonObject.put("user_id", MyApplication.getUid());
                jsonObject.put("content", comment);
                jsonObject.put("type", commentType);

                LogUtil.log("deliverComment", "" + jsonObject);
                HttpRequest.send(0, jsonObject.toString(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the praise toggle with the given state and praiseType; the reply arrives as request
     * type 1.
     */
    private void praise(String state) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "articleCoursePraise");
            jsonObject.put("relate_id", relateId);
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("state", state);
            jsonObject.put("type", praiseType);

            LogUtil.log("deliverPraise", "" + jsonObject);
            HttpRequest.send(1, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as praise, but with the collect action, collectType and request type 2.
     */
    private void collect(String state) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "articleCourseCollectEdit");
            jsonObject.put("relate_id", relateId);
            jsonObject.put("user_id", MyApplication.getUid());
            jsonObject.put("state", state);
            jsonObject.put("type", collectType);

            LogUtil.log("deliverCollect", "" + jsonObject);
            HttpRequest.send(2, jsonObject.toString(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * CustomWeb监听
     */
    @Override
    public void onPageLoaded() {
        // Only the loading layout is hidden here; loadingFailLayout is not touched.
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * NvMediaSize大小切换监听
     */
    @Override
    public void onNetworkStateChanged(boolean isFull) {
        // Full size posts message 0 to the handler, and any other size posts message 1.
        if (isFull) {
            handler.sendEmptyMessage(0);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onSuccess(int requestType, Object object) {
        // Any exception from parsing or view updates is printed and swallowed. For types 1 and 2
        // the item has already been re-enabled before parsing, so it stays usable.
        try {
            switch (requestType) {
                case 0: {
                    LogUtil.log("send comment result", "" + object);
                    // The reply supplies the new comment's id and the updated comment count.
                    NvDeliverResponseModel responseModel = gson.fromJson(object.toString(), NvDeliverResponseModel.class);
                    CommentConstants commentConstants = new CommentConstants();
                    commentConstants.setId(responseModel.getId());
                    commentConstants.setRelateId(relateId);
                    commentConstants.setType(CommentConstants.COMMENT_TYPE);
                    // The posted state carries the comment text, read here before the field is
                    // cleared below; doing those steps in the other order would post an empty
                    // string.
                    commentConstants.setState(nvMediaToolbarSendCommentEt.getText().toString().trim());
                    commentConstants.setCount(responseModel.getCount());
                    // This activity's own onMessageEvent also receives this COMMENT_TYPE event
                    // when the reply has an id, and sets the same count.
                    EventBus.getDefault().post(new DynamicEvent(commentConstants));

                    nvMediaToolbarCommentCountsTv.setText(responseModel.getCount());

                    nvMediaToolbarSendCommentEt.setText("");
                    // Hides the soft keyboard after a sent comment, using the window token of the
                    // comment field.
                    inputMethodManager.hideSoftInputFromWindow(nvMediaToolbarSendCommentEt.getWindowToken(), 0);
                    break;
                }
                case 1: {
                    LogUtil.log("praise result", "" + object);
                    // Re-enabled before parsing so the item works again even if the code below
                    // throws.
                    nvMediaToolbarPraiseRl.setEnabled(true);

                    NvDeliverResponseModel responseModel = gson.fromJson(object.toString(), NvDeliverResponseModel.class);
                    if (responseModel != null) {
                        // Only a state of exactly "1" counts as praised; null, "0" or anything
                        // else shows the gray icon. For example, a tap while gray sends "0", and a
                        // reply state of "1" turns the icon red and sets isPraised, so the next
                        // tap sends "1".
                        if (responseModel.getState() != null && "1".equals(responseModel.getState())) {
                            updatePraiseView(true);
                        } else {
                            updatePraiseView(false);
                        }

                        // Without a count, the icon still changes but no event is posted and the
                        // shown number stays as it was.
                        if (responseModel.getCount() != null) {
                            CommentConstants commentConstants = new CommentConstants();
                            commentConstants.setId(responseModel.getId());
                            commentConstants.setRelateId(relateId);
                            commentConstants.setType(CommentConstants.PRAISE_TYPE);
                            commentConstants.setCount(responseModel.getCount());
                            commentConstants.setState(responseModel.getState());
                            // NvDynamicFragment uses PRAISE_TYPE events to set the matching row's
                            // praise count, while this activity's own subscriber ignores them.
                            EventBus.getDefault().post(new DynamicEvent(commentConstants));

                            nvMediaToolbarPraiseCountsTv.setText(responseModel.getCount());
                        }
                    } else {
                        updatePraiseView(false);
                    }
                    break;
                }

                case 2: {
                    LogUtil.log("collect result", "" + object);
                    // Mirrors the praise branch: the item is re-enabled first, a state of "1"
                    // means collected, and a count triggers the event and the new number.
                    nvMediaToolbarCollectRl.setEnabled(true);

                    NvDeliverResponseModel responseModel = gson.fromJson(object.toString(), NvDeliverResponseModel.class);
                    if (responseModel != null) {
                        if (responseModel.getState() != null && "1".equals(responseModel.getState())) {
                            updateCollectView(true);
                        } else {
                            updateCollectView(false);
                        }

                        if (responseModel.getCount() != null) {
                            CommentConstants commentConstants = new CommentConstants();
                            commentConstants.setId(responseModel.getId());
                            commentConstants.setRelateId(relateId);
                            commentConstants.setType(CommentConstants.COLLECT_TYPE);
                            commentConstants.setCount(responseModel.getCount());
                            commentConstants.setState(responseModel.getState());
                            EventBus.getDefault().post(new DynamicEvent(commentConstants));

                            nvMediaToolbarCollectionCountsTv.setText(responseModel.getCount());
                        }
                    } else {
                        updateCollectView(false);
                    }
                    break;
                }

                // A state query reply carries separate praise and collect states, both applied at
                // once.
                case 3: {
                    NvDynamicStateResponseModel responseModel = gson.fromJson(object.toString(), NvDynamicStateResponseModel.class);
                    applyDynamicState(responseModel);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNoData(int requestType) {
        switch (requestType) {
            case 1: {
                nvMediaToolbarPraiseRl.setEnabled(true);
                LogUtil.log("praise result", "no data");
                break;
            }
            case 2: {
                LogUtil.log("collect result", "no data");
                nvMediaToolbarCollectRl.setEnabled(true);
                break;
            }
            case 3: {
                LogUtil.log("state result", "no data");
                break;
            }
        }
    }

    @Override
    public void onNetworkError(int requestType) {
        // The toast is shown for every request type, including the state query made at startup.
        Toast.makeText(NvDynamicDetailActivity.this, getResources().getString(R.string.nv_no_network), Toast.LENGTH_SHORT).show();
        switch (requestType) {
            case 1: {
                LogUtil.log("praise result", "no data");
                nvMediaToolbarPraiseRl.setEnabled(true);
                break;
            }
            case 2: {
                LogUtil.log("collect result", "no data");
                nvMediaToolbarCollectRl.setEnabled(true);
                break;
            }
            case 3: {
                LogUtil.log("state result", "no data");
                break;
            }
        }
    }

    /**
     * A null reply, or any state other than "1", is treated as not praised or not collected. The
     * update methods then draw the icons and store the same flags again.
     */
    private void applyDynamicState(NvDynamicStateResponseModel responseModel) {
        if (responseModel != null) {
            if (responseModel.getPraiseState() != null && "1".equals(responseModel.getPraiseState())) {
                isPraised = true;
            } else {
                isPraised = false;
            }

            if (responseModel.getCollectState() != null && "1".equals(responseModel.getCollectState())) {
                isCollected = true;
            } else {
                isCollected = false;
            }
        } else {
            isPraised = false;
            isCollected = false;
        }

        updatePraiseView(isPraised);
        updateCollectView(isCollected);
    }

    /**
     * Keeps isPraised in step with the icon, so every path that changes the icon also changes what
     * the next tap sends. True gives the red icon and nv_color count text; false gives the gray
     * icon and my_info_text_color.
     */
    private void updatePraiseView(boolean flag) {
        isPraised = flag;
        if (flag) {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.nv_praise_red_icon);
            nvMediaToolbarPraiseCountsTv.setTextColor(getResources().getColor(R.color.nv_color));
        } else {
            nvMediaToolbarPraiseIv.setBackgroundResource(R.mipmap.nv_praise_gray_icon);
            nvMediaToolbarPraiseCountsTv.setTextColor(getResources().getColor(R.color.my_info_text_color));
        }
    }

    /**
     * Same as updatePraiseView, for the collect icon, its count color and isCollected.
     */
    private void updateCollectView(boolean flag) {
        isCollected = flag;
        if (flag) {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_red_icon);
            nvMediaToolbarCollectionCountsTv.setTextColor(getResources().getColor(R.color.nv_color));
        } else {
            nvMediaToolbarCollectIv.setBackgroundResource(R.mipmap.nv_collect_gray_icon);
            nvMediaToolbarCollectionCountsTv.setTextColor(getResources().getColor(R.color.my_info_text_color));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DynamicEvent dynamicEvent) {
        // Only events that have an id and the same relateId as this dynamic change anything.
        // Comment and reply events both set the comment count; praise and collect events are
        // ignored because onSuccess has already updated those views.
        if (dynamicEvent.comment != null && dynamicEvent.comment.getId() != null && relateId.equals(dynamicEvent.comment.getRelateId())) {
            if (CommentConstants.COMMENT_TYPE.equals(dynamicEvent.comment.getType())) {
                nvMediaToolbarCommentCountsTv.setText(dynamicEvent.comment.getCount());
            } else if (CommentConstants.REPLY_TYPE.equals(dynamicEvent.comment.getType())) {
                nvMediaToolbarCommentCountsTv.setText(dynamicEvent.comment.getCount());
            }
        }
    }

}
