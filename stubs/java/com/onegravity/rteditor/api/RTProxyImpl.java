// Stand-in for RTEditor (not served): the editor's link to the Activity that hosts it.
package com.onegravity.rteditor.api;

import android.app.Activity;

public class RTProxyImpl {

    private final Activity mActivity;

    public RTProxyImpl(Activity activity) {
        mActivity = activity;
    }
}
