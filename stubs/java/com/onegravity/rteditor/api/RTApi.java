// Stand-in for RTEditor (not served): the services an RTManager works with.
package com.onegravity.rteditor.api;

import android.content.Context;

public class RTApi {

    private final Context mContext;
    private final RTProxyImpl mProxy;
    private final RTMediaFactoryImpl mMediaFactory;

    public RTApi(Context context, RTProxyImpl proxy, RTMediaFactoryImpl mediaFactory) {
        mContext = context;
        mProxy = proxy;
        mMediaFactory = mediaFactory;
    }
}
