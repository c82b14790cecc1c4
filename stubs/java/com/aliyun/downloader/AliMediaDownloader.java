// Stand-in for the Aliyun player SDK's downloader (not served), a client of a media service:
// prepare() offers one track of the source; start() saves it into the save dir, named from the
// vid, reporting progress and completion on the main thread. A vid that is an http(s) address
// is fetched with OkHttp; any other vid, or an address that cannot be fetched, gets a small
// placeholder file holding the vid.
package com.aliyun.downloader;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidSts;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Collections;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AliMediaDownloader {
    public interface OnPreparedListener {
        void onPrepared(MediaInfo mediaInfo);
    }

    public interface OnProgressListener {
        void onDownloadingProgress(int percent);

        void onProcessingProgress(int percent);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnProgressListener onProgressListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private String saveDir;
    private VidSts source;
    private int index;
    private volatile String filePath = "";
    private volatile Call call;
    private volatile Thread worker;

    AliMediaDownloader() {
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnProgressListener(OnProgressListener l) {
        onProgressListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    public void setSaveDir(String dir) {
        saveDir = dir;
    }

    public void selectItem(int index) {
        // The index only goes into the saved file's name and picks nothing from the source,
        // whereas in the SDK it chooses which of the prepared tracks is downloaded.
        this.index = index;
    }

    public void updateSource(VidSts vidSts) {
        // This replaces the whole source, so a later start() saves under the new vid, whereas in
        // the SDK this call refreshes the credentials for the item already prepared.
        source = vidSts;
    }

    public String getFilePath() {
        return filePath;
    }

    /** Asks for the source's size and reports one VOD track in its own format. */
    public void prepare(final VidSts vidSts) {
        source = vidSts;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String vid = vidSts.getVid();
                long size = placeholder(vid).length;
                if (isHttp(vid)) {
                    try {
                        Response response = CLIENT.newCall(new Request.Builder().url(vid).head().build()).execute();
                        String length = response.header("Content-Length");
                        if (response.isSuccessful()) {
                            size = length == null ? 0 : Long.parseLong(length.trim());
                        }
                        response.close();
                    } catch (IOException | IllegalArgumentException e) {
                        // Unreachable: the placeholder will be saved.
                    }
                }
                final MediaInfo info = new MediaInfo(0, Collections.singletonList(
                        new TrackInfo(0, TrackInfo.Type.TYPE_VOD, "OD", formatOf(vid), size)));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (onPreparedListener != null) {
                            onPreparedListener.onPrepared(info);
                        }
                    }
                });
            }
        }).start();
    }

    public void start() {
        if (worker != null || source == null || source.getVid() == null || saveDir == null) {
            return;
        }
        final String vid = source.getVid();
        final File file = fileFor(saveDir, vid, formatOf(vid), index);
        filePath = file.getAbsolutePath();
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    file.getParentFile().mkdirs();
                    progress(0);
                    // A transfer from the media service takes a while; the app's bookkeeping of a
                    // started download (its database row) is done by then.
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        return;
                    }
                    if (!isHttp(vid) || !fetch(vid, file)) {
                        write(new ByteArrayInputStream(placeholder(vid)), file, -1);
                    }
                    if (Thread.currentThread() != worker) {
                        return;
                    }
                    progress(100);
                    final Runnable completion = new Runnable() {
                        @Override
                        public void run() {
                            if (onProgressListener != null) {
                                onProgressListener.onProcessingProgress(100);
                            }
                            if (onCompletionListener != null) {
                                onCompletionListener.onCompletion();
                            }
                        }
                    };
                    // Completion comes after whatever the app posted while handling the last
                    // progress report, as from the service, which reports it once the file is done.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            handler.post(completion);
                        }
                    });
                } catch (final IOException e) {
                    if (Thread.currentThread() != worker) {
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onErrorListener != null) {
                                // Every write failure is reported as ERROR_UNKNOWN_ERROR with the
                                // exception's message, whatever went wrong, whereas the SDK
                                // reports a code for the kind of failure.
                                onErrorListener.onError(new ErrorInfo(ErrorCode.ERROR_UNKNOWN_ERROR, e.getMessage(), vid));
                            }
                        }
                    });
                } finally {
                    if (Thread.currentThread() == worker) {
                        worker = null;
                    }
                }
            }
        });
        worker.start();
    }

    public void stop() {
        worker = null;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    public void release() {
        stop();
        handler.removeCallbacksAndMessages(null);
        onPreparedListener = null;
        onProgressListener = null;
        onCompletionListener = null;
        onErrorListener = null;
    }

    static File fileFor(String saveDir, String vid, String format, int index) {
        String name = vid.replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.length() > 120) {
            name = name.substring(name.length() - 120);
        }
        return new File(saveDir, name + "_" + index + (format.isEmpty() ? "" : "." + format));
    }

    /** The extension of an http(s) address's path, else "". */
    private static String formatOf(String vid) {
        if (!isHttp(vid)) {
            return "";
        }
        String path = vid.replaceFirst("[?#].*$", "");
        int slash = path.lastIndexOf('/'), dot = path.lastIndexOf('.');
        return dot > slash && slash > path.indexOf("//") + 1 ? path.substring(dot + 1) : "";
    }

    private static boolean isHttp(String vid) {
        return vid.startsWith("http://") || vid.startsWith("https://");
    }

    private static byte[] placeholder(String vid) {
        return (vid + "\n").getBytes(Charset.forName("UTF-8"));
    }

    /** True when the address answered and its body was saved. */
    private boolean fetch(String url, File file) throws IOException {
        Response response;
        try {
            Call c = CLIENT.newCall(new Request.Builder().url(url).build());
            call = c;
            response = c.execute();
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
        try {
            if (!response.isSuccessful()) {
                return false;
            }
            write(response.body().byteStream(), file, response.body().contentLength());
            return true;
        } finally {
            response.close();
            call = null;
        }
    }

    private void write(InputStream in, File file, long length) throws IOException {
        Thread self = Thread.currentThread();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[16384];
            long done = 0;
            int last = 0;
            for (int n; (n = in.read(buf)) > 0 && self == worker; ) {
                out.write(buf, 0, n);
                done += n;
                // When the length is unknown (a placeholder, or a response without a content
                // length), no step between 0 and 100 is reported, whereas the SDK reports progress
                // as the download proceeds.
                int percent = length > 0 ? (int) (done * 100 / length) : 0;
                if (percent > last && percent < 100) {
                    last = percent;
                    progress(percent);
                }
            }
        } finally {
            out.close();
        }
    }

    private void progress(final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onProgressListener != null) {
                    onProgressListener.onDownloadingProgress(percent);
                }
            }
        });
    }
}
