package com.lanlelia.nvchuang.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The media screens' root layout: it tells its listener when it shrinks in height (true: the soft
 * keyboard came up, the comment bar shows its send button) or grows back (false).
 */
public class NvMediaRelativeLayout extends RelativeLayout {

    public interface NvMediaSizeChangeListener {
        void onNetworkStateChanged(boolean shrunk);
    }

    private NvMediaSizeChangeListener listener;

    public NvMediaRelativeLayout(Context context) {
        super(context);
    }

    public NvMediaRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NvMediaRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNvMediaListenner(NvMediaSizeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null && oldh != 0 && h != oldh) {
            listener.onNetworkStateChanged(h < oldh);
        }
    }
}
