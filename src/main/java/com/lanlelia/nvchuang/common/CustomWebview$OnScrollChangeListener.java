package com.lanlelia.nvchuang.common;

/**
 * 滑动监听
 */
public interface CustomWebview$OnScrollChangeListener
{
    /**
     * Arguments are l, t, oldl, oldt from onScrollChanged, in that order.
     */
    public abstract void onScrollTop(int i, int j, int k, int l);

    public abstract void onScrolling(int i, int j, int k, int l);

    public abstract void onScrollBottom(int i, int j, int k, int l);
}
