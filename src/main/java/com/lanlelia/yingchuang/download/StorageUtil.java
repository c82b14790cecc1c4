package com.lanlelia.yingchuang.download;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Free space of the storage that holds the downloads. All sizes are in KB.
 */
public class StorageUtil {

    /** Free space (KB) that must remain after a download completes. */
    public static final long MINIST_STORAGE_SIZE = 100 * 1024;
    /** Free space (KB) below which storage counts as low. */
    public static final long MIN_STORAGE_SIZE = 200 * 1024;

    private static boolean externalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalMemoryPath(String path) {
        return path != null && externalMounted()
                && path.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    /** Free KB on external storage, 0 when it is not mounted. */
    public static long getAvailableExternalMemorySize() {
        return externalMounted() ? availableSize(Environment.getExternalStorageDirectory()) : 0;
    }

    /** Free KB on the internal data partition. */
    public static long getAvailableInternalMemorySize() {
        return availableSize(Environment.getDataDirectory());
    }

    private static long availableSize(File dir) {
        StatFs stat = new StatFs(dir.getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / 1024;
    }
}
