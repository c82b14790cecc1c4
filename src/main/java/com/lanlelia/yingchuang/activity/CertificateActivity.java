/*
 * The activity's own layout only hosts a popup. The certificate popup is built from the imgUrl
 * extra, shown once the parent view is laid out, and dismissing it closes the activity. The
 * popup's buttons call back into onClick, which closes it or shares a snapshot of the certificate
 * to a WeChat chat or the moments timeline; saving reports its result through the saveSuccess
 * callback.
 */
package com.lanlelia.yingchuang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.application.MyApplication;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.pop.CertificatePop;
import com.lanlelia.yingchuang.utils.CommonUtil;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 证书页：在CertificatePop中显示extra "imgUrl"的证书图片，可分享到微信/朋友圈或保存到相册
 */
public class CertificateActivity extends BaseActivity implements View.OnClickListener {
    private CertificatePop certificatePop;

    @Override
    public int initLayout() {
        return R.layout.activity_certificate;
    }

    @Override
    protected void init() {
        certificatePop = new CertificatePop(this, this, getIntent().getStringExtra("imgUrl"));
        certificatePop.setSaveSuccessListener(new CertificatePop.saveSuccess() {
            @Override
            public void setUri(Uri uri) {
                // A null uri is reported as a failed save; otherwise the media scanner broadcast
                // lets the gallery pick up the new image file.
                if (uri != null) {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    ToastUtil.showShortToast("证书已保存到相册");
                } else {
                    ToastUtil.showShortToast("保存失败");
                }
            }
        });
        certificatePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
        final View parent = findViewById(R.id.view_parent);
        // Posting delays showAtLocation until the parent is attached to a window, since a popup
        // cannot be shown from init before then; the isFinishing check skips it if the activity is
        // already closing.
        parent.post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    certificatePop.showAtLocation(parent, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_pop_close:
                certificatePop.dismiss();
                break;
            case R.id.id_pop_wechat:
                share(SendMessageToWX.Req.WXSceneSession);
                break;
            case R.id.id_pop_moments:
                share(SendMessageToWX.Req.WXSceneTimeline);
                break;
        }
    }

    private void share(int scene) {
        IWXAPI wxApi = MyApplication.wxApi;
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showShortToast("您还没有安装微信");
            return;
        }
        // The shared image is the certificate view as it is drawn in the popup at the moment of
        // the click.
        Bitmap bitmap = CommonUtil.getViewBitmap(certificatePop.getContentView().findViewById(R.id.certificate_rl));
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = new WXImageObject(bitmap);
        // thumbData carries a 120 by 120 scaled copy of the full snapshot, encoded by
        // InviteDetailActivity.bmpToByteArray.
        msg.thumbData = InviteDetailActivity.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, 120, 120, true), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "certificate";
        req.message = msg;
        // scene is WXSceneSession for a chat or WXSceneTimeline for moments, depending on the
        // button that was clicked.
        req.scene = scene;
        wxApi.sendReq(req);
    }
}
