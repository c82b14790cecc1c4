/*
 * Shows a full-screen popup with a given bitmap, title, time and address texts, and cancel and
 * save buttons whose clicks go to the caller's listener. The bitmap is displayed exactly as passed
 * in, and any saving is left to that listener. A touch that ends outside the panel's rectangle
 * dismisses the window.
 */
package com.lanlelia.yingchuang.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

/**
 * 制作二维码
 */

public class MakeQRcodePop extends PopupWindow {
    private View mView;
    LinearLayout pop_ll;
    RelativeLayout delete_rl;
    private ImageView qrcode_iv;

    TextView confirm;

    private TextView tv_title;
    private TextView tv_time;
    private TextView tv_address;
    private TextView tv_cancle;
    private TextView tv_save;

    /**
     * The three strings go straight into TextViews in the order title, time, address, with no
     * formatting applied here.
     */
    public MakeQRcodePop(Activity context, OnClickListener itemsOnClicks, Bitmap bitmap, String title, String time, String address) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mView = inflater.inflate(R.layout.pop_makeqrcode, null);
        tv_title = mView.findViewById(R.id.id_title);
        tv_time = mView.findViewById(R.id.id_date);
        tv_address = mView.findViewById(R.id.id_address);
        tv_title.setText(title);
        tv_time.setText(time);
        tv_address.setText(address);
        pop_ll = (LinearLayout) mView.findViewById(R.id.id_popview);
        qrcode_iv = mView.findViewById(R.id.id_qrcode);
        tv_save = mView.findViewById(R.id.id_save);
        tv_cancle = mView.findViewById(R.id.id_cancle);
        // Cancel does not dismiss by itself. Closing the popup after either button is up to the
        // caller's listener.
        tv_cancle.setOnClickListener(itemsOnClicks);
        tv_save.setOnClickListener(itemsOnClicks);
        qrcode_iv.setImageBitmap(bitmap);
        this.setContentView(mView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x20000000);
        this.setBackgroundDrawable(dw);
        // The panel bounds are re-read from id_popview on each touch, so they follow any layout
        // change. On ACTION_UP a point outside the rectangle dismisses the popup: with left 40,
        // right 680, top 300 and bottom 1100, lifting at x 20 or at y 1200 dismisses, while x 300,
        // y 500 keeps it open. Points exactly on an edge count as inside.
        mView.setOnTouchListener(new OnTouchListener() {


            public boolean onTouch(View v, MotionEvent event) {
                int height = mView.findViewById(R.id.id_popview)
                        .getTop();
                int left = mView.findViewById(R.id.id_popview)
                        .getLeft();
                int right = mView.findViewById(R.id.id_popview)
                        .getRight();
                int y = (int) event.getY();
                int x = (int) event.getX();
                int bottom = mView.findViewById(R.id.id_popview)
                        .getBottom();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || y > bottom || x < left || x > right) {
                        dismiss();
                    }
                }
                // Every touch on the content view is consumed, including touches inside the panel
                // that no child handled.
                return true;
            }
        });

    }
}
