// Stand-in for the Aliyun player demo module alivcplayerexpand (never published): copies an
// assets folder to a directory on a worker thread and reports on the main thread.
package com.aliyun.player.alivcplayerexpand.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Common {
    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }

    private static Common instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FileOperateCallback callback;
    private boolean done;
    private String error;

    private Common(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Common getInstance(Context context) {
        if (instance == null) {
            instance = new Common(context);
        }
        return instance;
    }

    public Common copyAssetsToSD(final String srcPath, final String sdPath) {
        done = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String failure = null;
                try {
                    copy(context.getAssets(), srcPath, new File(sdPath));
                } catch (IOException e) {
                    failure = e.getMessage();
                }
                final String result = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        done = true;
                        error = result;
                        report();
                    }
                });
            }
        }).start();
        return this;
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
        report();
    }

    private void report() {
        if (!done || callback == null) {
            return;
        }
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onFailed(error);
        }
    }

    private static void copy(AssetManager assets, String src, File dest) throws IOException {
        String[] names = assets.list(src);
        if (names != null && names.length > 0) {
            if (!dest.isDirectory() && !dest.mkdirs()) {
                throw new IOException("cannot create " + dest);
            }
            for (String name : names) {
                copy(assets, src + "/" + name, new File(dest, name));
            }
            return;
        }
        InputStream in = assets.open(src);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
