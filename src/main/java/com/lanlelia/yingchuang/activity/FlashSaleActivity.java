/*
 * Shows a flash-sale page whose header image, footer image and purchase-button state come from a
 * server request made on every resume while the user is logged in. The server's int flag picks the
 * button image and the tap action: 0 opens GetUserInfoActivity, 2 shows an already-bought alert,
 * and a logged-out user gets a login prompt instead. The close button and Back both finish the
 * page, and when the launching intent carried the string extra "flag" equal to "1" they start
 * MainActivity first.
 */
package com.lanlelia.yingchuang.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.HomePageBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.lanlelia.yingchuang.widget.UIAlertView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class FlashSaleActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.id_pay)
    ImageView iv_pay;

    @BindView(R.id.image1)
    ImageView imageView1;
    @BindView(R.id.image2)
    ImageView imageView2;
    @BindView(R.id.id_close_page)
    RelativeLayout close_rl;

    /**
     * Holds the launcher's "flag" string extra, which is separate from the int flag the server
     * sends; only "1" makes close and Back also open MainActivity.
     */
    private String isSplash;
    /**
     * Server state from the last getPageData reply; it stays 0 until a reply sets it, and values
     * other than 0 and 2 change neither the button image nor the tap action.
     */
    private int flag;
    private boolean isPay_package_price,isPay_ticket,isPay_due, isPay_deposit;
    SharedPreferences sp;

    SharedPreferences.Editor editor;
    private String image1_url;
    private String image2_url;


    @Override
    public int initLayout() {
        return R.layout.activity_flash_sale;
    }

    @Override
    protected void init() {

        if(getIntent()!=null)
        {
            isSplash = getIntent().getStringExtra("flag");
        }


        setListener();
        // The editor is kept for showLogTipDialog, which writes the login type before it opens the
        // login screen.
        sp = getSharedPreferences("yingchuang",MODE_PRIVATE);
        editor = sp.edit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the info or login screen fetches the state
        // again; a logged-out user gets the pay image and no request is made.
        if(isLogin())
            getPageData();
        else
            Glide.with(FlashSaleActivity.this)
                    .load(R.mipmap.flashsale_pay)
                    .into(iv_pay);
    }

    private void getPageData() {
        showLoading();

        Map<String,Object> map = new HashMap<>();
        map.put("action","main");
        map.put("user_id", AppSetting.getUserId());
        map.put("device_num", AppSetting.getInstance().getDeviceNum(this));
        // The map is serialized to JSON and sent through MyUtils.getParamStr as the single "para"
        // form field; the reply is unwrapped by MyUtils.getResultStr before it is parsed.
        final String object = new JSONObject(map).toString();
        OkGo.post("http://api.example").params("para", MyUtils.getParamStr(object)).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    HomePageBean homePageBean = JSON.parseObject(MyUtils.getResultStr(body),HomePageBean.class);
                    flag = homePageBean.getFlag();
                    image1_url = homePageBean.getHead_url();
                    image2_url = homePageBean.getFoot_url();
                    // Each image loads only when its URL is non-empty, so a missing URL leaves the
                    // view showing whatever it showed before.
                    if(!TextUtils.isEmpty(image1_url))
                        Glide.with(FlashSaleActivity.this)
                            .load(MyUtils.getStr(image1_url))
                            .into(imageView1);
                    if(!TextUtils.isEmpty(image2_url))

                         Glide.with(FlashSaleActivity.this)
                            .load(MyUtils.getStr(image2_url))
                            .into(imageView2);

                    if(flag==0) {
                        Glide.with(FlashSaleActivity.this)
                                .load(R.mipmap.flashsale_pay)
                                .into(iv_pay);
                    }
                    else if(2==flag)
                    {
                        Glide.with(FlashSaleActivity.this)
                                .load(R.mipmap.flashsale_success)
                                .into(iv_pay);
                    }
                    // The loader is dismissed both here and in the catch, so it closes whether
                    // parsing succeeds or throws.
                    dismissLoading();

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    ToastUtil.showShortToast("请求错误，请重试");
                    dismissLoading();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On a network failure, flag and the images keep their earlier values.
                ToastUtil.showShortToast("请求错误，请重试");
                dismissLoading();
            }
        });

    }

    private void setListener() {
        iv_pay.setOnClickListener(this);
        close_rl.setOnClickListener(this);

    }

    /**
     * 用户没有登陆时，点击按钮弹框提示登陆
     */
    public void showLogTipDialog() {
        final UIAlertView dialog = new UIAlertView(FlashSaleActivity.this, "提示", "登录账号，享受更多功能", "再想想", "马上登录");
        // Back and outside touches cannot close the dialog, so the user must pick one of its two
        // buttons.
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
                Intent intent = new Intent(FlashSaleActivity.this, LoginRegistActivity.class);
                intent.putExtra("logintype", "1");
                // commit() writes synchronously, so the login type is stored before
                // LoginRegistActivity starts; the same value also travels as the intent extra.
                editor.putString("logintype", "1");
                editor.commit();
                startActivity(intent);
            }
        });

    }




    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.id_close_page:
            {
                if("1".equals(isSplash))
                    startActivity(MainActivity.class);
                finish();
                break;
            }
            case R.id.id_pay:
            {
                if(isLogin())
                {
                    // With flag 2 the tap only shows an alert, with 0 it opens
                    // GetUserInfoActivity, and any other value does nothing.
                    if(2==flag)
                    {
                        showAlert("您已经抢购成功!");
                    }
                    else if(0==flag)
                    {
                        startActivity(GetUserInfoActivity.class);
                    }
                }
                else {
                    showLogTipDialog();
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the page; MainActivity is started afterwards only
        // when the page was launched with "flag" "1".
        super.onBackPressed();
        if("1".equals(isSplash))
            startActivity(MainActivity.class);
        finish();
    }
}
