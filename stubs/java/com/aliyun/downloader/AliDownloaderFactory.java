// Stand-in for the Aliyun player SDK's downloader (not served): makes downloaders and deletes
// what they saved.
package com.aliyun.downloader;

import android.content.Context;

import java.io.File;

public class AliDownloaderFactory {
    public static AliMediaDownloader create(Context context) {
        return new AliMediaDownloader();
    }

    /** 0 when the saved file is gone afterwards, 12 when it could not be deleted. */
    public static int deleteFile(String saveDir, String vid, String format, int index) {
        File file = AliMediaDownloader.fileFor(saveDir, vid, format, index);
        return !file.exists() || file.delete() ? 0 : 12;
    }
}
