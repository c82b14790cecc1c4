/*
 * VideoView that fills the size its parent's measure specs offer instead of keeping the video's
 * aspect ratio.
 */
package com.lanlelia.nvchuang.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView {

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context) {
        super(context);
    }

    /**
     * getDefaultSize with a minimum of 0 returns the spec size for EXACTLY and AT_MOST and 0 for
     * UNSPECIFIED; setFixedSize makes the surface buffer match that size, so the video is drawn
     * across the whole view.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取宽
        int width = getDefaultSize(0, widthMeasureSpec);
        //获取高
        int height = getDefaultSize(0, heightMeasureSpec);
        //把宽和高设置到界面上
        getHolder().setFixedSize(width, height);
        //把值返回给界面
        setMeasuredDimension(width, height);
    }
}
