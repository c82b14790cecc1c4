/*
 * Shows one image full screen with pinch zoom, loaded by Glide from the url passed in the
 * launching intent. A tap on either the image or the close label closes it with a fade.
 */
package com.lanlelia.yingchuang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.jaeger.library.StatusBarUtil;

public class EMBAImageScaleActivity extends BaseActivity {
    @BindView(R.id.pv)
    PhotoView view;
    @BindView(R.id.id_close)
    TextView tv;

    @Override
    public int initLayout() {
        return R.layout.activity_emba_image_scale;
    }

    @Override
    protected void init() {
        // Makes the status bar transparent so the image can reach the top edge of the screen.
        StatusBarUtil.setTransparent(this);
        String url = getIntent().getStringExtra("url");
        //启用图片缩放功能
        view.enable();
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RequestOptions requestOptions = new RequestOptions().dontAnimate();
        Glide.with(this).load(url)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(view);
        // Both handlers close the same way; overridePendingTransition is called right after finish
        // so the fade pair applies to this exit.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_out,R.anim.fade_in);
            }
        });
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.fade_out,R.anim.fade_in);
            }
        });
    }
}
