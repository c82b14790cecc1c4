// Stand-in for the Aliyun AliVcMediaPlayer SDK (not served): its log, written to android.util.Log.
package com.alivc.player;

import android.util.Log;

public class VcPlayerLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
