// Stand-in for Tencent IM SDK v2 (not served): a file element that carries the file's bytes.
package com.tencent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * getFile posts the bytes given to setData to the main thread instead of downloading the file from
 * the IM server, and it reports error 6003 when no data was set.
 */
public class TIMFileElem extends TIMElem {
    private String fileName = "";
    private byte[] data;

    public TIMElemType getType() {
        return TIMElemType.File;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void getFile(TIMValueCallBack<byte[]> callback) {
        deliver(data, callback);
    }

    static void deliver(final byte[] data, final TIMValueCallBack<byte[]> callback) {
        TIMManager.getInstance().post(new Runnable() {
            public void run() {
                if (data == null) callback.onError(6003, "no data");
                else callback.onSuccess(data);
            }
        });
    }

    static byte[] readFile(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) try { in.close(); } catch (IOException ignored) { }
        }
    }

    static boolean writeFile(String path, byte[] data) {
        OutputStream out = null;
        try {
            File file = new File(path);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) try { out.close(); } catch (IOException ignored) { }
        }
    }
}
