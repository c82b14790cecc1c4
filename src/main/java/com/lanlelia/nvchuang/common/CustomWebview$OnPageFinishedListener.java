package com.lanlelia.nvchuang.common;

public interface CustomWebview$OnPageFinishedListener
{
    /**
     * Invoked each time the webview client's onPageFinished fires.
     */
    public abstract void onPageLoaded();
}
