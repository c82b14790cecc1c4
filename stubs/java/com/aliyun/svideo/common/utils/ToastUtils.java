// Stand-in for the Aliyun svideo demo's ToastUtils (not served): a short toast.
package com.aliyun.svideo.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
