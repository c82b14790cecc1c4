/*
 * Drives the settings screen. It shows the cache size and app version, routes row clicks to other
 * activities, clears the cache on a worker thread, and checks the server for a newer version,
 * downloading it with AllenVersionChecker. It also confirms logout through a dialog. handler
 * carries the cache-clear result from the worker thread back to the UI thread. The version reply
 * fills desc and downloadUrl before createUIData reads them.
 */
package com.lanlelia.yingchuang.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.updateversionBean;
import com.lanlelia.yingchuang.utils.ClearCacheUtil;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.SystemUtil;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.BaseDialog;
import com.lanlelia.yingchuang.widget.UIAlertView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SetActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.id_modify_pwd_ll)
    LinearLayout modify_pwd;
    @BindView(R.id.id_bind_num_ll)
    LinearLayout bind_mun;
    @BindView(R.id.id_feedback_ll)
    LinearLayout feedback;
    @BindView(R.id.id_aboutus_ll)
    LinearLayout about_us;
    @BindView(R.id.id_clear_cache_ll)
    LinearLayout clearCache;
    @BindView(R.id.id_logout)
    TextView logout;
    @BindView(R.id.cache_size)
    TextView cache_size_tv;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.id_check_version_ll)
    LinearLayout checkVersion_ll;
    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.logout_cardview)
    CardView logout_cardview;
    @BindView(R.id.id_custom_service_ll)
    LinearLayout custom_service_ll;
    @BindView(R.id.id_push_ll)
    LinearLayout push_ll;
    @BindView(R.id.id_switchbtn)
    Button swichBtn;
    @BindView(R.id.id_switch_rl)
    RelativeLayout switch_rl;
    @BindView(R.id.id_delete_account_info)
    LinearLayout delete_account_ll;

    SharedPreferences sp;
    SharedPreferences.Editor editor;
    private HashMap<Integer, String> bottomMap;

    /**
     * desc and downloadUrl are filled by the version reply in isUpdate and read by createUIData,
     * so createUIData must run after they are set.
     */
    private String code, desc;
    private DownloadBuilder builder;
    private String downloadUrl;
    /**
     * One-shot flag: the first onDownloading callback shows the background-download toast and
     * clears it. Nothing resets it, so later downloads in the same activity show no toast.
     */
    private boolean isShowToast=true ;
    /**
     * Created with the no-argument constructor while the activity is built, so it binds to that
     * thread's looper and handleMessage runs there. Message 0 closes the loading view, shows a
     * done toast and re-reads the cache size.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        dismissLoading();
                        Toast.makeText(SetActivity.this, "清理完成", Toast.LENGTH_SHORT).show();
                        cache_size_tv.setText(ClearCacheUtil.getTotalCacheSize(SetActivity.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void init() {
        // The logout card is shown only for a logged-in user.
        if (isLogin()) {
            logout_cardview.setVisibility(View.VISIBLE);
        } else {
            logout_cardview.setVisibility(View.GONE);
        }
        bottomMap = new HashMap<>();
        sp = getSharedPreferences("yingchuang", Context.MODE_PRIVATE);
        editor = sp.edit();
        setListeners();
        setCache();
        String version = SystemUtil.getVersion(this);
        // The version string gets a "v" prefix, so 2.1 is shown as v2.1.
        versionName.setText("v" + version);
    }

    /**
     * get cache size
     */
    private void setCache() {
        // If ClearCacheUtil throws, the error is printed and the label keeps its layout text.
        try {
            String totalCacheSize = ClearCacheUtil.getTotalCacheSize(this);
            cache_size_tv.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * set listeners
     */
    private void setListeners() {
        modify_pwd.setOnClickListener(this);
        bind_mun.setOnClickListener(this);
        feedback.setOnClickListener(this);
        about_us.setOnClickListener(this);
        clearCache.setOnClickListener(this);
        checkVersion_ll.setOnClickListener(this);
        logout.setOnClickListener(this);
        custom_service_ll.setOnClickListener(this);
        push_ll.setOnClickListener(this);
        switch_rl.setOnClickListener(this);
        swichBtn.setOnClickListener(this);
        delete_account_ll.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume, so the toggle image matches the current notification state
        // when the user returns to this screen.
        if (SystemUtil.isNotificationEnabled(this)) {
            swichBtn.setBackgroundResource(R.mipmap.toggle_open);
        } else {
            swichBtn.setBackgroundResource(R.mipmap.toggle_close);
        }
    }

    /**
     * on click event
     *
     * @param view view
     */
    @Override
    public void onClick(View view) {
        // A single Intent is reused by the branches that need an explicit class. The bind-number,
        // customer-service and push rows are registered in setListeners but have no case here, so
        // they fall to default and do nothing.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.id_delete_account_info:           //注销账户说明
                startActivity(CancleAccountInfoActivity.class);
                break;
            case R.id.id_modify_pwd_ll:
                intent.setClass(this, ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.id_feedback_ll:
                intent.setClass(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.id_aboutus_ll:
                intent.setClass(this, NewAboutActivity.class);
                startActivity(intent);
                break;
            case R.id.id_clear_cache_ll:
                // The loading view is shown before the worker starts; handler message 0 closes it.
                showLoading("清理中...");
                new Thread(new clearCache()).start();
                break;
            case R.id.id_check_version_ll:
                isUpdate();
                break;
            case R.id.id_logout:
                isLogout();
                break;
            case R.id.id_switch_rl:
            // The switch row and the button share one action.
            case R.id.id_switchbtn:
                SystemUtil.gotoSet(this);
                break;
            default:
                break;
        }
    }

    private UIData createUIData() {
        UIData uiData = UIData.create();
        uiData.setTitle("发现新版本");
        uiData.setContent(desc);
        uiData.setDownloadUrl(downloadUrl);
        return uiData;
    }


    /**
     * Sends {"action":"version"} encoded by MyUtils.getParamStr as the form field para. The reply
     * is decoded with MyUtils.getResultStr before it is parsed.
     */
    private void isUpdate() {

        HashMap<String, String> params = new HashMap<>();
        params.put("action", "version");
        JSONObject jsonObject = new JSONObject(params);
        String s_new_params = jsonObject.toString();
        OkGo.post("https://app-server.example").params("para", MyUtils.getParamStr(s_new_params)).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                String result = null;
                try {
                    // result is assigned before message is read, so a reply without message still
                    // keeps its result. If the body does not parse at all, result stays null and
                    // the check below skips everything.
                    JSONObject object = new JSONObject(MyUtils.getResultStr(body));
                    result = object.getString("result");
                    object.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only result "0" continues; any other value ends the callback silently.
                if ("0".equals(result)) {
                    updateversionBean versionBean = JSON.parseObject(MyUtils.getResultStr(body), updateversionBean.class);
                    updateversionBean.MsgBean msg = versionBean.getMsg();
                    String version_code = msg.getVersion_name();
                    String currentVersion = SystemUtil.getVersionCode(SetActivity.this);
                    downloadUrl = MyUtils.getStr(msg.getVersion_url());
                    desc = msg.getVersion_desc();
                    msg.getVersion_is_download();
                    // Both strings must parse as integers. A local code of 12 against a server
                    // value of 13 starts the download, while 13 against 13 shows the up-to-date
                    // toast.
                    if (Integer.parseInt(currentVersion) >= Integer.parseInt(version_code)) {
                        ToastUtil.showShortToast("已是最新版本");
                    } else {
                        // Download-only mission built from desc and downloadUrl: not silent,
                        // always re-downloads, and the downloading dialog is hidden. The version
                        // prompt comes from the custom dialog below.
                        builder = AllenVersionChecker.getInstance()
                                .downloadOnly(createUIData());
                        builder.setSilentDownload(false);
                        builder.setForceRedownload(true);
                        builder.setShowDownloadingDialog(false);
                        builder.setCustomVersionDialogListener(
                                new CustomVersionDialogListener() {
                                    @Override
                                    public Dialog getCustomVersionDialog(Context context, UIData versionBundle) {
                                        BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
                                        TextView textView = (TextView) baseDialog.findViewById(R.id.tv_msg);
                                        // versionBundle carries the UIData from createUIData, so
                                        // the content is the server's version description.
                                        textView.setText(versionBundle.getContent());
                                        baseDialog.setCanceledOnTouchOutside(true);
                                        return baseDialog;
                                    }
                                });
                        builder.setShowDownloadingDialog(false);
                        builder.setApkDownloadListener(new APKDownloadListener() {
                            @Override
                            public void onDownloading(int i) {
                                if (isShowToast){
                                    ToastUtil.showLongToast("正在后台下载");
                                    isShowToast = false;
                                }
                            }

                            @Override
                            public void onDownloadSuccess(File file) {

                            }

                            @Override
                            public void onDownloadFail() {
                                Toast.makeText(SetActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                        // Starts the mission; the progress toast and failure toast come from the
                        // listener above.
                        builder.executeMission(SetActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Clear cache
     */
    class clearCache implements Runnable {
        public void run() {
            ClearCacheUtil.clearAllCache(SetActivity.this);
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * logout dialog
     */
    private void isLogout() {
        // The dialog is not cancellable and ignores outside touches, so only its two buttons close
        // it. Confirming hides the logout card before calling logout.
        final UIAlertView dialog = new UIAlertView(this, "提示", "退出登录将清除缓存信息，是否确认退出？", "取消", "确定");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(null);
        dialog.show();
        dialog.setClicklistener(new UIAlertView.ClickListenerInterface() {
            @Override
            public void doLeft() {
                dialog.dismiss();
            }

            @Override
            public void doRight() {
                dialog.dismiss();
                logout_cardview.setVisibility(View.GONE);
                logout();
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_set2;
    }
}
