/*
 * Shows a full-screen share popup with two share rows whose clicks go to the caller's listener.
 * The panel plays the pop_bottom_in animation when the window is built. Lifting a finger above the
 * panel's top edge dismisses the window.
 */
package com.lanlelia.yingchuang.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lanlelia.yingchuang.R;

/**
 * 分享的pop
 */

public class SharePopWindow extends PopupWindow {
    private View mView;
    LinearLayout pop_ll;
    RelativeLayout wxshare_rl;
    RelativeLayout qunshare_rl;

    @SuppressLint("InflateParams")
    public SharePopWindow(Activity context, OnClickListener itemsOnClicks) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mView = inflater.inflate(R.layout.wx_share_pop, null);
        pop_ll = (LinearLayout) mView.findViewById(R.id.id_popview);
        wxshare_rl = (RelativeLayout) mView.findViewById(R.id.id_wx_share_rl);
        qunshare_rl = (RelativeLayout) mView.findViewById(R.id.id_qun_share_rl);
        // Both rows share one listener, so the caller must tell them apart by view id.
        wxshare_rl.setOnClickListener(itemsOnClicks);
        qunshare_rl.setOnClickListener(itemsOnClicks);
        Animation dialogIn = AnimationUtils.loadAnimation(
                context, R.anim.pop_bottom_in);
        pop_ll.startAnimation(dialogIn);

        this.setContentView(mView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // Translucent backdrop with alpha 0x20, about 12.5% black.
        ColorDrawable dw = new ColorDrawable(0x20000000);
        this.setBackgroundDrawable(dw);
        // Only the vertical position is checked. With the panel top at 800, lifting at y 300
        // dismisses and lifting at y 900 does not, even when the lift is beside the panel. The
        // listener returns true, so no touch passes on.
        mView.setOnTouchListener(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                int height = mView.findViewById(R.id.id_popview)
                        .getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

}
