/*
 * Shows the screen reached after publishing an article or event and offers ways to spread it: two
 * share targets through ShareUtils, an SMS draft, copying the link, posting to a community and a
 * web preview. initViews reads the extras once into fields that every click handler then uses, and
 * builds the share text from the title and URL. The community option is shown only when the stored
 * community list has an entry with join status "1". Setup also raises
 * MyActivitiesActivity.isNeedRefresh and starts LoadCommunitiesThread.
 */
package com.lanlelia.nvchuang.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanlelia.nvchuang.common.MyRoundedBitmapDisplayer;
import com.lanlelia.nvchuang.community.JsonParser;
import com.lanlelia.nvchuang.community.used.CloudCommnunityModel;
import com.lanlelia.nvchuang.jiang.WebViewActivity;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.ShareUtils;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// 发布成功页面
public class DeliverSuccessActivity extends BaseActivity2 implements View.OnClickListener {

    public static String EXTRA_ID = "id";
    public static String EXTRA_TITLE = "title";
    public static String EXTRA_CONTENT = "content";
    public static String EXTRA_IMAGE = "image";
    public static String EXTRA_TYPE = "type";
    public static String EXTRA_URL = "url";
    public static String EXTRA_START_TIME = "start_time";
    public static String EXTRA_END_TIME = "end_time";
    public static String EXTRA_SITE = "site";

    public static String USER_ID_PATH = "/user_id/" + MyApplication.getUid();
    /**
     * Value sent as WebViewActivity's type for the preview.
     */
    public static String DEFAULT_PREVIEW_TYPE = "0";

    private String contentId;
    private String articleTitle;
    private String contentHtml;
    /**
     * Type extra; "0" selects article wording and any other value event wording, both in the share
     * text and in the type sent to the community screen.
     */
    private String typeFlag;
    private String shareUrl;

    String imageUrl;
    private String startTime;
    private String endTime;
    private String site;

    private String shareText;

    byte[] shareImageBytes = null;

    private DisplayImageOptions imageOptions;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.deliver_success);
        initViews();
    }

    private void initViews() {
        try {
            // 默认图片
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.defaultpic)
                    .showImageForEmptyUri(R.mipmap.defaultpic)
                    .showImageOnFail(R.mipmap.defaultpic)
                    .cacheInMemory(true)
                    .cacheOnDisk((true))
                    .displayer(new MyRoundedBitmapDisplayer(30, 5, Color.LTGRAY, 2.0f))
                    .build();

            // 初始化图片加载管理器
            if (!ImageLoader.getInstance().isInited()) {
                // ImageLoader is a process-wide singleton; it is set up here with the default
                // configuration only if nothing initialised it earlier.
                ImageLoaderConfiguration configuration = new ImageLoaderConfiguration
                        .Builder(this).build();
                ImageLoader.getInstance().init(configuration);
            }

            // Set before any lookup that could throw, so it is raised even if the rest of setup
            // fails.
            MyActivitiesActivity.isNeedRefresh = true;
            Button leftBtn = (Button) findViewById(R.id.left_btn);
            TextView titleTv = (TextView) findViewById(R.id.middle_tv);
            Button rightBtn = (Button) findViewById(R.id.right_btn);

            leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
            leftBtn.setOnClickListener(this);

            titleTv.setText("发布成功");

            RelativeLayout momentRl = (RelativeLayout) findViewById(R.id.deliver_success_moment_rl);
            RelativeLayout friendsRl = (RelativeLayout) findViewById(R.id.deliver_success_friends_rl);
            RelativeLayout smsRl = (RelativeLayout) findViewById(R.id.deliver_success_sms_rl);
            RelativeLayout linkRl = (RelativeLayout) findViewById(R.id.deliver_success_link_rl);
            LinearLayout previewLl = (LinearLayout) findViewById(R.id.deliver_success_preview_ll);
            TextView previewTv = (TextView) findViewById(R.id.deliver_success_preview_tv);
            RelativeLayout communityRl = (RelativeLayout) findViewById(R.id.deliver_success_community_rl);
            ImageView communityIv = (ImageView) findViewById(R.id.deliver_success_community_iv);
            // 朋友圈
            momentRl.setOnClickListener(this);
            // 微信好友
            friendsRl.setOnClickListener(this);
            // 短信分享
            smsRl.setOnClickListener(this);
            // 复制链接
            linkRl.setOnClickListener(this);
            // 预览
            previewLl.setOnClickListener(this);
            // 社区分享
            communityRl.setOnClickListener(this);

            // Each field below falls back to an empty string when its extra is missing, so later
            // string work such as the length check in buildArticleJson gets a non-null value.
            Bundle extras = this.getIntent().getExtras();

            contentId = extras.getString(EXTRA_ID, "");
            articleTitle = extras.getString(EXTRA_TITLE, "");
            contentHtml = extras.getString(EXTRA_CONTENT, "");
            imageUrl = extras.getString(EXTRA_IMAGE, "");
            typeFlag = extras.getString(DeliverSuccessActivity.EXTRA_TYPE, "");
            shareUrl = extras.getString(EXTRA_URL, "");
            startTime = extras.getString(EXTRA_START_TIME, "");
            endTime = extras.getString(EXTRA_END_TIME, "");
            site = extras.getString(EXTRA_SITE, "");

            // The string from MyApplication.getQq() is parsed as a JSON list of
            // CloudCommnunityModel; a null result leaves displayList empty and hides the community
            // option.
            List<CloudCommnunityModel> list = (List<CloudCommnunityModel>) JsonParser.fromJson(MyApplication.getQq(),
                    new ListTypeHelper(this).getType());
            List<CloudCommnunityModel> displayList = new ArrayList<>();
            if (list != null) {
                for (CloudCommnunityModel model : list) {
                    // Only communities with join status "1" count; a null status is skipped.
                    if (model.getJoinStatus() != null && "1".equals(model.getJoinStatus())) {
                        displayList.add(model);
                    }
                }
            }

            if (displayList.size() > 0) {
                communityRl.setVisibility(View.VISIBLE);
            } else {
                communityRl.setVisibility(View.GONE);
            }

            // The share text is the app name, the quoted title and the share URL; only the verb
            // differs between an article ("0") and an event.
            if ("0".equals(typeFlag)) {
                previewTv.setText(R.string.article_preview_activity);
                shareText = "我在" + getResources().getString(R.string.app_name)
                        + "发表了文章\"" + articleTitle + "\", 快来看看吧 " + shareUrl;
            } else {
                previewTv.setText(R.string.activity_preview_activity);
                shareText = "我在" + getResources().getString(R.string.app_name)
                        + "发布了活动\"" + articleTitle + "\", 快来看看吧 " + shareUrl;
            }

            // 加载相关社区
            LoadCommunitiesThread communitiesThread = new LoadCommunitiesThread(this);
            // Started last, after the fields and views are set up, and handed this activity.
            communitiesThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // Every case returns, so each click does one action; ids not listed do nothing.
            switch (view.getId()) {
                // 返回
                case R.id.left_btn:
                    finish();
                    return;
                // 朋友圈
                case R.id.deliver_success_moment_rl:
                    // Flag 1 here and 0 for the friends button choose the ShareUtils target; both
                    // share the same title, URL and plain-text body.
                    shareToWeChat(1, articleTitle, shareUrl);
                    return;
                // 微信好友
                case R.id.deliver_success_friends_rl:
                    shareToWeChat(0, articleTitle, shareUrl);
                    return;
                // 短信分享
                case R.id.deliver_success_sms_rl:
                    // A SENDTO smsto: URI with no number opens a messaging app with sms_body
                    // filled in and the recipient left blank; if no app matches, the exception is
                    // caught below.
                    Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:"));
                    intent.putExtra("sms_body", shareText);
                    startActivity(intent);
                    return;
                // 复制链接
                case R.id.deliver_success_link_rl:
                    ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // Only the URL is copied, not the share text.
                    ClipData mClipData = ClipData.newPlainText("text", shareUrl);
                    cmb.setPrimaryClip(mClipData);
                    return;
                // 分享到社区
                case R.id.deliver_success_community_rl:
                    Intent communityIntent = new Intent();
                    communityIntent.setClass(this, MyCommunitiesActivity.class);
                    communityIntent.putExtra(EXTRA_URL, shareUrl);
                    communityIntent.putExtra(EXTRA_TITLE, articleTitle);
                    // The content extra is a short JSON summary from buildArticleJson, not the
                    // full HTML.
                    communityIntent.putExtra(EXTRA_CONTENT, buildArticleJson());
                    communityIntent.putExtra(EXTRA_IMAGE, imageUrl);
                    // The type is mapped for the community screen: article "0" becomes "2" and any
                    // other value "1".
                    if ("0".equals(typeFlag)) {
                        communityIntent.putExtra(DeliverSuccessActivity.EXTRA_TYPE, "2");
                    } else {
                        communityIntent.putExtra(DeliverSuccessActivity.EXTRA_TYPE, "1");
                    }
                    startActivity(communityIntent);
                    return;
                // 预览
                case R.id.deliver_success_preview_ll:
                    Intent previewIntent = new Intent();
                    previewIntent.setClass(this, WebViewActivity.class);
                    previewIntent.putExtra(WebViewActivity.EXTRA_TYPE, DEFAULT_PREVIEW_TYPE);
                    // The preview URL appends /user_id/ and the current uid to the share URL, e.g.
                    // U/user_id/42 for uid 42.
                    previewIntent.putExtra(WebViewActivity.EXTRA_URL, shareUrl + "/user_id/" + MyApplication.getUid());
                    previewIntent.putExtra(WebViewActivity.EXTRA_NAME, articleTitle);
                    startActivity(previewIntent);
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String buildArticleJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", articleTitle);
            jsonObject.put("start_time", startTime);
            jsonObject.put("end_time", endTime);
            jsonObject.put("site", site);

            // 截取正文
            String tempContent = contentHtml;
            // The raw HTML is cut to its first 50 chars plus "...", so a 120-char body becomes 53
            // chars; markup is not stripped before cutting.
            if (tempContent.length() > 50) {
                tempContent = tempContent.substring(0, 50) + "...";
            }
            jsonObject.put("content", tempContent);
            jsonObject.put("imgurl", imageUrl);
            jsonObject.put("url", shareUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = jsonObject.toString();
        return content;
    }

    /**
     * 分享到微信
     */
    private void shareToWeChat(int flag, String title, String shareUrl) {
        // The message body is contentHtml with its markup removed through Html.fromHtml, passed
        // along with the title, URL and shareImageBytes.
        String result = ShareUtils.share(this, flag, 0, shareUrl, title, Html.fromHtml(contentHtml).toString(),
                shareImageBytes);

        // Results "-1" and "-2" show a toast about an unsupported or missing client; values other
        // than these and "1" do nothing.
        if (result.equals("-1")) {
            Toast.makeText(this, "您的微信版本不支持分享!", Toast.LENGTH_SHORT).show();
        } else if(result.equals("-2")) {
            Toast.makeText(this, "您没有安装微信无法进行微信分享!", Toast.LENGTH_SHORT).show();
        } else if(result.equals("1")){
            // On "1", a non-empty content id is stored as the chat room id through MyApplication.
            if(!"".equals(contentId)){
                MyApplication.setChatRoomId(contentId);
            }
        }
    }
}
