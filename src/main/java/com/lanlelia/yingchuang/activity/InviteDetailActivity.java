/*
 * Shows an invite page with an image from the "url" intent extra, the stored user name and a QR
 * code for a share link built from the "id" extra. Long-pressing the QR code or tapping the share
 * button opens a SharePopWindow. Its two options capture share_rl as a bitmap and send it to
 * WeChat, either to a chat or to Moments. init reads the view fields, so they must be bound before
 * it runs. Within init, codeUrl must be set before getQRCode, and getQRCode must run before
 * codeBitmap is loaded into ivQrcode.
 */
package com.lanlelia.yingchuang.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.application.MyApplication;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.pop.SharePopWindow;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.CommonUtil;
import com.lanlelia.yingchuang.utils.SystemUtil;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.google.zxing.WriterException;
import com.google.zxing.encoding.CodeCreator;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

public class InviteDetailActivity extends BaseActivity {


    /**
     * Package-private so InviteDetailActivity_ViewBinding in the same package can assign and clear
     * these view fields.
     */
    ImageView image;
    ImageView ivQrcode;
    RelativeLayout idClosePage;
    TextView tvName;
    RelativeLayout shareBtn;
    RelativeLayout share_rl;
    /**
     * QR image produced by getQRCode and loaded into ivQrcode later in init.
     */
    private Bitmap codeBitmap;
    private String codeUrl;
    /**
     * Replaced on every showSharePop call, so popClickListener dismisses only the most recently
     * shown popup.
     */
    private SharePopWindow popWindow;

    @Override
    protected void init() {
        // Built before getQRCode because that method encodes this value; a missing "id" extra is
        // appended as the text "null" by string concatenation.
        codeUrl = "http://share.example/index.php/Emba/Share/svideo?gzopenid=&id=" + getIntent().getStringExtra("id");
        // The greeting is written only when a user name is stored; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(AppSetting.getUserName())) {
            tvName.setText("我是" + AppSetting.getUserName());
        }
        getQRCode();

        String url = getIntent().getStringExtra("url");
        // The indicator is dismissed in both listener callbacks, so a failed load also clears it.
        showLoading("加载中");
        Glide.with(this)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        dismissLoading();
                        // Returning false leaves Glide to apply its normal failure handling to the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        dismissLoading();
                        // Returning false lets Glide set the drawable into the image view itself.
                        return false;
                    }
                })
                .into(image);
        Glide.with(this).load(codeBitmap).into(ivQrcode);
        ivQrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showSharePop();
                return false;
            }
        });
    }

    /**
     * Encodes codeUrl into a 400 by 400 QR bitmap and stores the result of SystemUtil.ratio with
     * 240f and 120f in codeBitmap; on WriterException the trace is printed and bitMap stays null.
     */
    private void getQRCode() {
        Bitmap bitMap = null;
        try {
            bitMap = CodeCreator.createQRCode(codeUrl, 400, 400, null);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        codeBitmap = SystemUtil.ratio(bitMap, 240f, 120f);

    }


    @Override
    public int initLayout() {
        return R.layout.activity_invite_detail;
    }


    /**
     * Receives the clicks wired by the binding class: the close view finishes the activity and the
     * share button opens the share popup.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_close_page:
                finish();
                break;
            case R.id.share_btn:
                showSharePop();
                break;
        }
    }


    /**
     * 微信分享
     */
    private void showShare(String platform) {
        // Renders share_rl as it currently appears, so the shared image matches what is on screen.
        Bitmap bitmap = CommonUtil.getViewBitmap(share_rl);
        IWXAPI wxApi = MyApplication.wxApi;
        // Returns with a toast before any message is built when WeChat is not installed.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showShortToast("您还没有安装微信");
            return;
        }
        // 初始化一个WXImageObject对象
        WXImageObject imgObj = new WXImageObject(bitmap);
        // 用WXImageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The thumbnail is scaled before the source is recycled, because a recycled bitmap can no
        // longer be drawn from.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
        bitmap.recycle();
        // Passing true recycles thumbBmp once its PNG bytes are taken.
        msg.thumbData = bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "imgshare";
        req.message = msg;
        // Any platform string other than these two leaves scene at its default value.
        if ("Wechat".equals(platform)) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if ("WechatMoments".equals(platform)) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        wxApi.sendReq(req);
    }

    /**
     * Encodes a bitmap as PNG bytes and optionally recycles it; PNG is lossless, so the quality
     * value 100 does not change the output. The bytes are copied out before close, and closing a
     * ByteArrayOutputStream has no effect on them.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Handed to each SharePopWindow; after the chosen share request is sent, the popup is
     * dismissed.
     */
    View.OnClickListener popClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 微信
                case R.id.id_wx_share_rl:
                    showShare("Wechat");
                    if (popWindow != null) {
                        popWindow.dismiss();
                    }
                    break;
                case R.id.id_qun_share_rl:
                    showShare("WechatMoments");
                    if (popWindow != null) {
                        popWindow.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Creates a new popup on every call and anchors it at the bottom centre of the view_parent
     * view.
     */
    private void showSharePop() {
        popWindow = new SharePopWindow(this, popClickListener);
        popWindow.showAtLocation(
                (View) this.findViewById(R.id.view_parent),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
