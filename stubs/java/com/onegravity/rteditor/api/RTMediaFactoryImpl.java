// Stand-in for RTEditor (not served): where the editor's media files are kept.
package com.onegravity.rteditor.api;

import android.content.Context;

public class RTMediaFactoryImpl {

    private final Context mContext;
    private final boolean mExternalStorage;

    public RTMediaFactoryImpl(Context context, boolean externalStorage) {
        mContext = context;
        mExternalStorage = externalStorage;
    }
}
