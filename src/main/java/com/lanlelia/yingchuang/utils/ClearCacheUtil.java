/*
 * Measures and empties the app cache folders. getTotalCacheSize sums file sizes recursively and
 * formats the total, and clearAllCache deletes everything beneath the folders. Both always cover
 * the internal cache dir and add the external one only when external storage reports mounted. The
 * cache folders themselves are kept.
 */
package com.lanlelia.yingchuang.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/** Size and clearing of the app's internal and external cache folders. */
public class ClearCacheUtil {

    /** The total as "0K" when (nearly) empty, else in KB, MB or GB with two decimals. */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null; folderSize returns 0 for a null or missing
            // path.
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteChildren(context.getExternalCacheDir());
        }
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteChildren(child);
            // Children are emptied first because File.delete fails on a non-empty directory;
            // failed deletes are ignored.
            child.delete();
        }
    }

    private static String formatSize(long size) {
        double kb = size / 1024d;
        // Fewer than 1024 bytes report "0K" rather than a decimal KB figure.
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = kb;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is GB. For example, 3,145,728
        // bytes is 3072 KB, which becomes 3 and gives "3.00MB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
