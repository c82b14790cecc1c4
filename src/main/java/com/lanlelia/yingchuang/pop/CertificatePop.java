/*
 * Shows a full-screen certificate popup whose picture Glide loads from a given string, with a
 * close button, two share buttons and a download button. Clicks on close and the share buttons go
 * to the listener the caller passes in. Download is handled here: the certificate layout is drawn
 * to a bitmap, CommonUtil saves it to a file, and the resulting Uri goes to the saveSuccess
 * listener. That listener is set separately through setSaveSuccessListener, so it has to be set
 * before download is tapped.
 */
package com.lanlelia.yingchuang.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.utils.CommonUtil;

/**
 * 证书的pop
 */

public class CertificatePop extends PopupWindow {
    private View mView;
    private RelativeLayout pop_close;
    private ImageView pop_iv;
    private TextView pop_wechhat;
    private TextView pop_moments;
    private TextView pop_download;
    private RelativeLayout pop_certificate_rl;

    /**
     * Receives the saved file's Uri. It stays null until setSaveSuccessListener is called.
     */
    saveSuccess saveSuccessListener;

    public void setSaveSuccessListener(saveSuccess saveSuccessListener) {
        this.saveSuccessListener = saveSuccessListener;
    }

    /**
     * Callback for the download result: setUri gets whatever Uri saveBitmap2file returned.
     */
    public interface saveSuccess {
        void setUri(Uri uri);
    }

    @SuppressLint("InflateParams")
    public CertificatePop(final Activity context, OnClickListener itemsOnClicks, String stringImage) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mView = inflater.inflate(R.layout.pop_certificate, null);
        pop_close = (RelativeLayout) mView.findViewById(R.id.id_pop_close);
        pop_iv = (ImageView) mView.findViewById(R.id.id_certificate_bg);
        pop_wechhat = (TextView) mView.findViewById(R.id.id_pop_wechat);
        pop_moments = (TextView) mView.findViewById(R.id.id_pop_moments);
        pop_download = (TextView) mView.findViewById(R.id.id_pop_download);
        pop_certificate_rl = (RelativeLayout) mView.findViewById(R.id.certificate_rl);

        // Close and both share buttons report to the same caller listener, which must tell them
        // apart by view id.
        pop_close.setOnClickListener(itemsOnClicks);
        pop_wechhat.setOnClickListener(itemsOnClicks);
        pop_moments.setOnClickListener(itemsOnClicks);
        this.setContentView(mView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // ARGB colour with alpha 0x20 (32 of 255), which is about 12.5% black, so the screen
        // behind still shows through.
        ColorDrawable dw = new ColorDrawable(0x20000000);
        this.setBackgroundDrawable(dw);
        Glide.with(context).load(stringImage).into(pop_iv);
        pop_download.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot covers the whole certificate_rl layout, not just the image, so
                // everything drawn inside that layout ends up in the file saved under the name
                // certificate.
                final Uri uri = CommonUtil.saveBitmap2file(CommonUtil.getViewBitmap(pop_certificate_rl), context, "certificate");
                saveSuccessListener.setUri(uri);
            }
        });
    }

}
