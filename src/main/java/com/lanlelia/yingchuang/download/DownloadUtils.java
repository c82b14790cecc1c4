/*
 * Storage helpers for downloads. Two checks compare free space against StorageUtil thresholds,
 * reading the volume that holds the download folder, and a recursive delete removes a folder tree.
 * The folder comes from MicDownloadManager2's download directory, which decides whether external
 * or internal free space is read.
 */
package com.lanlelia.yingchuang.download;

import android.content.Context;

import java.io.File;

/**
 * 存储有关的一些功能工具
 */

public class DownloadUtils {

    /**
     * 判断剩余空间在下载完文件后是否仍大于最小存储空间
     *
     * @param context
     * @param info
     * @return 剩余空间是否足够
     */
    public static boolean isStorageAlarm(Context context, DownloadMediaInfo info) {
        long currentAvailSpare;
        if (StorageUtil.isExternalMemoryPath(getSaveDir(context))) {//保存路径是否在外部储存器
            currentAvailSpare = StorageUtil.getAvailableExternalMemorySize();//外部存储的空间
        } else {
            currentAvailSpare = StorageUtil.getAvailableInternalMemorySize();//内部剩余的存储空间
        }
        // A zero or negative reading makes this overload return false before the size estimate is
        // made.
        if (currentAvailSpare <= 0) {
            return false;
        }
        //计算缓存的剩余空间是否超过了文件的空间
        //计算公式：存储当前可用空间-（100 - 当前下载进度得到要下载的进度）*下载文件大小/102400
        long minitstorage = currentAvailSpare - (100 - info.getProgress()) * info.getSize() / 102400;
        // For progress 40 and size 1,024,000, the estimate subtracted above is 60 * 1,024,000 /
        // 102400 = 600. The product is computed as long. The result is true only when what remains
        // exceeds MINIST_STORAGE_SIZE.
        return (minitstorage > StorageUtil.MINIST_STORAGE_SIZE);
    }

    /**
     * 判断是否是存储存不足*/

    public static boolean isStorageAlarm(Context context) {
        long currentAvailSpare;
        if (StorageUtil.isExternalMemoryPath(getSaveDir(context))) {
            currentAvailSpare = StorageUtil.getAvailableExternalMemorySize();
        } else {
            currentAvailSpare = StorageUtil.getAvailableInternalMemorySize();
        }
        // True only when free space is positive but below MIN_STORAGE_SIZE.
        return currentAvailSpare <= 0 ? false : (currentAvailSpare < StorageUtil.MIN_STORAGE_SIZE);
    }


    /**
     * 获取下载的视频对应的文件夹路径
     *
     * @param context
     * @return
     */
    public static String getSaveDir(Context context) {
        return MicDownloadManager2.getInstance(context).getDownloadDir();
    }

    /**
     * 删除文件夹以及文件夹下的文件
     *
     * @param filePath
     */
    public static void deleteDir(String filePath) {
        File file = new File(filePath);
        deleteDirWihtFile(file);
    }


    /**
     * 删除文件夹以及文件夹下的文件
     *
     * @param dir 目标文件夹
     */
    public static void deleteDirWihtFile(File dir) {
        // A path that is missing or not a directory returns without deleting anything, and failed
        // deletions inside are ignored.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        // Runs after the loop so the folder is already empty when it is removed.
        dir.delete();// 删除目录本身
    }
}
