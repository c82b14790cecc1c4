/*
 * Shows a schedule page in a WebView: init configures the WebView, requests data and wires the
 * join and share buttons. initData posts a classList request with the stored user id and device
 * number; on result "0" the reply is parsed into ScheduleBean, whose list supplies the page URL,
 * the join button text and the share title, description and link. Join and share both require
 * isLogin and otherwise show a login prompt; share opens SharePopWindow, whose buttons pass a
 * WeChat platform name to showShare.
 */
package com.lanlelia.yingchuang.activity;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.ScheduleBean;
import com.lanlelia.yingchuang.pop.SharePopWindow;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleActivity extends BaseActivity implements View.OnClickListener {


    LinearLayout viewparent;
    RelativeLayout share_rl;
    TextView tv_joinus;

    private SharePopWindow popWindow;
    /**
     * The share values stay null until initView runs, so a share started before the reply arrives
     * carries a null title, text and link; the time fields copy ScheduleBean's time values.
     */
    private String shareTitle, shareDesc, shareUrl,onlineTime,time1,time2,time3,underTime;


    private WebView webView;


    @Override
    protected void init() {
        // webView is found directly instead of through the view binding, and it must be set before
        // initWebView and initView use it.
        webView = (WebView) findViewById(R.id.webview);
        initWebView();
        initData();
        setListener();

    }


    private void initWebView() {

        WebSettings settings = webView.getSettings();
        // Single-column layout, wide viewport and overview mode fit the page to the screen width,
        // and all zoom is switched off.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(false);//不支持缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setJavaScriptEnabled(true);//启用JS脚本
        settings.setBlockNetworkImage(false);
        //支持http和https混合链接
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check; older releases
            // keep their default.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    private void initData() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("action", "classList");
        map.put("user_id", AppSetting.getUserId());
        map.put("device_num", AppSetting.getInstance().getDeviceNum( ScheduleActivity.this));
        String jsonPass = new JSONObject(map).toString();
        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(jsonPass))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        // Every branch, including the parse failure and onError, ends by hiding
                        // the loading indicator.
                        try {
                            JSONObject object = new JSONObject(MyUtils.getResultStr(response));
                            String code = object.getString("result");
                            String msg = "";
                            // Replies can carry the text under either key: "msg" wins, then
                            // "message", and an empty string is used if neither exists.
                            if (object.has("msg")) {
                                msg = object.getString("msg");
                            } else if (object.has("message")) {
                                msg = object.getString("message");
                            }

                            // Result "0" fills the screen, "6" hands the message to
                            // AppSetting.SingleLogin, and any other code only shows the message.
                            if ("0".equals(code)) {
                                ScheduleBean bean = JSON.parseObject(MyUtils.getResultStr(response), ScheduleBean.class);

                                Log.e("scheduleActivitydata", "数据==" + MyUtils.getResultStr(response));

                                onlineTime=bean.getEtime();
                                time1=bean.getEtime1();
                                time2=bean.getEtime2();
                                time3=bean.getEtime3();
                                underTime=bean.getDtime();
                                initView(bean);
                            } else if ("6".equals(code)) {
                                AppSetting.getInstance().SingleLogin(ScheduleActivity.this, msg);
                            } else {
                                ToastUtil.showShortToast(msg);
                            }
                            dismissLoading();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.showShortToast("请求失败");
                            dismissLoading();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtil.showShortToast("请求失败");
                        dismissLoading();
                    }
                });
    }


    private void initView(ScheduleBean bean) {
        ScheduleBean.ListBean list = bean.getList();

        shareUrl = MyUtils.getStr(list.getShare_url());
        shareTitle = MyUtils.getStr(list.getShare_title());
        shareDesc = MyUtils.getStr(list.getShare_desc());

        // up_list is the URL loaded into the WebView and up_bt is the join button's label.
        String detailUrl = MyUtils.getStr(list.getUp_list());
        String joinUs = MyUtils.getStr(list.getUp_bt());

        tv_joinus.setText(joinUs);

        webView.loadUrl(detailUrl);
        dismissLoading();
    }

    private void setListener() {
        tv_joinus.setOnClickListener(this);
        share_rl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Join opens NewToBeVIPActivity for a logged-in user; otherwise AppSetting shows its
            // login prompt with the argument "1".
            case R.id.id_joinus:
                if (isLogin()) {
                    startActivity(new Intent(ScheduleActivity.this, NewToBeVIPActivity.class));
                } else {
                    AppSetting.getInstance().showLogTipDialog(this, "1");
                }
                break;
            case R.id.id_share_rl:
                // Share uses BaseActivity's own login prompt rather than the AppSetting one used
                // for join.
                if (isLogin()) {
                    showSharePop();
                } else {
                    baseshowLogTipDialog(ScheduleActivity.this);
                }
                break;
        }
    }

    /**
     * 分享框弹出
     */
    private void showSharePop() {
        // A new popup is built on each tap and shown at the bottom centre of view_parent;
        // popWindow holds only the latest one so the share buttons can dismiss it.
        popWindow = new SharePopWindow(this, popClickListener);
        popWindow.showAtLocation((View) findViewById(R.id.view_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Both share buttons start the share first and then dismiss the popup if one is held.
     */
    View.OnClickListener popClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_wx_share_rl:
                    showShare(Wechat.NAME);
                    if (popWindow != null) {
                        popWindow.dismiss();
                    }
                    break;
                case R.id.id_qun_share_rl:
                    showShare(WechatMoments.NAME);
                    if (popWindow != null) {
                        popWindow.dismiss();
                    }
                    break;
            }
        }
    };


    private void showShare(String platform) {
        OnekeyShare oks = new OnekeyShare();
        // The popup always passes Wechat.NAME or WechatMoments.NAME here; setPlatform is skipped
        // only when the value is null.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Title, text and link come from the values initView stored; the image URL is fixed.
        oks.setTitle(shareTitle);
        oks.setText(shareDesc);
        oks.setImageUrl("http://images.example/app/good/5980good.png");
        oks.setUrl(shareUrl);
        // 启动分享GUI
        oks.show(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_schedule;
    }


}
