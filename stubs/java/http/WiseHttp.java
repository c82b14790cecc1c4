// Stand-in for the afinal-style http.WiseHttp (not served): requests and downloads on okhttp 3, callbacks on the main thread.
package http;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WiseHttp {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void get(String url, AjaxCallBack<String> callBack) {
        text(new Request.Builder().url(url).get().build(), callBack);
    }

    public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
        text(new Request.Builder().url(url).post(params.toBody()).build(), callBack);
    }

    /** Saves url to target; with isResume an existing partial file is continued by a Range request. */
    public void download(String url, String target, boolean isResume, final AjaxCallBack<File> callBack) {
        final File file = new File(target);
        final long have = isResume && file.isFile() ? file.length() : 0;
        Request.Builder request = new Request.Builder().url(url);
        if (have > 0) {
            request.header("Range", "bytes=" + have + "-");
        }
        start(callBack);
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(callBack, e, 0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.code() == 416 && have > 0) {
                        success(callBack, file);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        failure(callBack, new IOException("HTTP " + response.code() + " " + response.message()), response.code());
                        return;
                    }
                    boolean append = response.code() == 206;
                    long done = append ? have : 0;
                    long length = response.body().contentLength();
                    long total = length < 0 ? -1 : done + length;
                    File dir = file.getAbsoluteFile().getParentFile();
                    if (dir != null) {
                        dir.mkdirs();
                    }
                    long shown = 0;
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (SystemClock.uptimeMillis() - shown >= 200) {
                                shown = SystemClock.uptimeMillis();
                                loading(callBack, total, done);
                            }
                        }
                    }
                    loading(callBack, total < 0 ? done : total, done);
                    success(callBack, file);
                } catch (IOException e) {
                    failure(callBack, e, 0);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void text(Request request, final AjaxCallBack<String> callBack) {
        start(callBack);
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(callBack, e, 0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        success(callBack, response.body().string());
                    } else {
                        failure(callBack, new IOException("HTTP " + response.code() + " " + response.message()), response.code());
                    }
                } catch (IOException e) {
                    failure(callBack, e, 0);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void start(final AjaxCallBack<?> callBack) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
    }

    private static void loading(final AjaxCallBack<?> callBack, final long count, final long current) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(count, current);
            }
        });
    }

    private static <T> void success(final AjaxCallBack<T> callBack, final T t) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(t);
            }
        });
    }

    private static void failure(final AjaxCallBack<?> callBack, final Throwable t, final int errorNo) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, errorNo, String.valueOf(t.getMessage()));
            }
        });
    }
}
