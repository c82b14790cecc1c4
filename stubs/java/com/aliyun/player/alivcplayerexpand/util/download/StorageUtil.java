// Stand-in for the Aliyun player demo module alivcplayerexpand (never published): free space.
package com.aliyun.player.alivcplayerexpand.util.download;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtil {
    /** Free space on external storage in KB, 0 when it is not mounted. */
    public static long getAvailableExternalMemorySize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() / 1024;
    }
}
