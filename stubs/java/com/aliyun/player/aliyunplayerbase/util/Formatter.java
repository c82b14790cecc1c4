// Stand-in for the Aliyun player demo module aliyunplayerbase (never published): size labels.
package com.aliyun.player.aliyunplayerbase.util;

import java.util.Locale;

public class Formatter {
    /** bytes as B, KB, MB or GB with two decimals above bytes. */
    public static String getFileSizeDescription(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
