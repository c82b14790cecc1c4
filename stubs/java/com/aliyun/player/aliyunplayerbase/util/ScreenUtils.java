// Stand-in for the Aliyun player demo module aliyunplayerbase (never published): screen size.
package com.aliyun.player.aliyunplayerbase.util;

import android.content.Context;

public class ScreenUtils {
    /** Width of the display in pixels. */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
