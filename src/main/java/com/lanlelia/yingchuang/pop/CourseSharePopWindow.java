/*
 * Builds a full-screen share card for a course, with the current user's avatar and name from
 * AppSetting and a course picture whose URL first passes through MyUtils.getStr. Glide loads each
 * of these. A loading dialog is shown while the course picture loads, and either outcome of that
 * load reveals the card and closes the dialog through the shared loadingDialog field.
 * getViewBitmap turns the card layout into a Bitmap for sharing, while the two share rows report
 * clicks to the caller's listener. A tap above the panel dismisses the window.
 */
package com.lanlelia.yingchuang.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.CommonUtil;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.widget.CircleImageView;
import com.lanlelia.yingchuang.widget.LoadingDialog;

/**
 * 分享的pop
 */

public class CourseSharePopWindow extends PopupWindow {
    private View mView;
    LinearLayout pop_ll;
    LinearLayout sharebg_rl;
    RelativeLayout wxshare_rl;
    RelativeLayout qunshare_rl;
    ImageView ivcourse;
    CircleImageView user_iv;
    /**
     * Holds the last dialog returned by LoadingDialog.show. showLoading may replace it, and
     * dismissLoading closes it.
     */
    private Dialog loadingDialog;
    private Bitmap bitmap;

    TextView title_tv;

    @SuppressLint("InflateParams")
    public CourseSharePopWindow(Activity context, OnClickListener itemsOnClicks, String imageUrl) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mView = inflater.inflate(R.layout.pop_course_share, null);
        pop_ll = (LinearLayout) mView.findViewById(R.id.id_popview);
        sharebg_rl = (LinearLayout) mView.findViewById(R.id.id_sharebg);
        wxshare_rl = (RelativeLayout) mView.findViewById(R.id.id_wx_share_rl);
        qunshare_rl = (RelativeLayout) mView.findViewById(R.id.id_qun_share_rl);
        ivcourse = (ImageView) mView.findViewById(R.id.id_coursebg);
        user_iv = mView.findViewById(R.id.user_iv);
        wxshare_rl.setOnClickListener(itemsOnClicks);
        qunshare_rl.setOnClickListener(itemsOnClicks);
        title_tv = mView.findViewById(R.id.title_tv);
        // The pop_bottom_in animation plays on the inner panel pop_ll only, not on the whole
        // content view.
        Animation dialogIn = AnimationUtils.loadAnimation(
                context, R.anim.pop_bottom_in);
        pop_ll.startAnimation(dialogIn);
        this.setContentView(mView);
        String user_iconurl = AppSetting.getUserIcon();
        String user_name = AppSetting.getUserName();
        // The title is the stored user name followed by a fixed phrase. A null name would appear
        // as the text null.
        title_tv.setText(user_name + "邀你一起学习");

        // The dialog is dismissed from the listener below, once the course image loads or fails.
        showLoading("加载中",context);
        String mCourseDetailPic;
        // An empty imageUrl is never passed to MyUtils.getStr; a null model is given to Glide
        // instead.
        if (!TextUtils.isEmpty(imageUrl)) {
            mCourseDetailPic = MyUtils.getStr(imageUrl);
        } else {
            mCourseDetailPic = null;
        }
        // Both callbacks return false, so Glide still delivers the result to ivcourse in the usual
        // way.
        Glide.with(context).load(mCourseDetailPic).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                sharebg_rl.setVisibility(View.VISIBLE);
                dismissLoading();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // The share card stays hidden until the course image load ends.
                sharebg_rl.setVisibility(View.VISIBLE);
                dismissLoading();
                return false;
            }
        }).into(ivcourse);
        // The avatar load has no listener, so the card can become visible before the avatar
        // arrives.
        Glide.with(context).load(user_iconurl).into(user_iv);
        // Captured during construction, before either image has loaded; getViewBitmap() takes
        // a fresh copy on each call.
        bitmap = CommonUtil.getViewBitmap(sharebg_rl);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x20000000);
        this.setBackgroundDrawable(dw);
        // On ACTION_UP the window is dismissed when the finger lifts above the top edge of
        // id_popview. For example, with that top at 900, lifting at y 400 dismisses and lifting at
        // y 1000 does nothing. Returning true consumes every touch on the backdrop.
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

    /**
     * Rebuilds the snapshot on every call.
     */
    public Bitmap getViewBitmap() {
        bitmap = CommonUtil.getViewBitmap(sharebg_rl);
        return bitmap;
    }

    /**
     * With no dialog yet, one is created and shown, and the isShowing check then returns. If a
     * dialog exists but has been closed, a new one is shown and replaces the field. Repeated calls
     * while a dialog is up therefore never stack dialogs.
     */
    public void showLoading(String msg,Context context) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(context, msg, true, null);
        }
        if (loadingDialog.isShowing()) {
            return;
        }
        loadingDialog = LoadingDialog.show(context, msg, true, null);

    }

    /**
     * Does nothing when no dialog was created or it is already hidden, so both Glide callbacks can
     * call it.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
