// Stand-in for the Aliyun player SDK's private service (not served): takes the path of the app's
// encrypted key file; the stand-in player decrypts nothing, so it only keeps the path.
package com.aliyun.private_service;

import android.content.Context;

public class PrivateService {
    private static String keyFile;

    public static void initService(Context context, String path) {
        keyFile = path;
    }
}
