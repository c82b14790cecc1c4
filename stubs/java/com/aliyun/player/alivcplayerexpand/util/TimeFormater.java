// Stand-in for the Aliyun player demo module alivcplayerexpand (never published): time labels.
package com.aliyun.player.alivcplayerexpand.util;

import java.util.Locale;

public class TimeFormater {
    /** ms as mm:ss, or h:mm:ss from one hour on. */
    public static String formatMs(long ms) {
        long s = Math.max(0, ms) / 1000;
        if (s >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
