// Stand-in for Tencent IM SDK v2 (not served): one size of an image element, read from the local file and hosted
// for download at getUrl().
package com.tencent;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class TIMImage {
    private final TIMImageType type;
    private final String uuid;
    private final String path;

    TIMImage(TIMImageType type, String uuid, String path) {
        this.type = type;
        this.uuid = uuid;
        this.path = path;
    }

    public TIMImageType getType() {
        return type;
    }

    public String getUuid() {
        return type.name().toLowerCase() + "_" + uuid;
    }

    /**
     * Where the IM's server keeps this size: the stand-ins' picture host (served by the backend stand-in from the
     * Qiniu stand-in's folder), which gets its copy the first time the address is asked for.
     */
    public String getUrl() {
        File hosted = new File(System.getProperty("java.io.tmpdir"), "qiniu/im/" + getUuid());
        byte[] data = hosted.isFile() ? null : read();
        if (data != null) {
            hosted.getParentFile().mkdirs();
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(hosted)) {
                out.write(data);
            } catch (java.io.IOException e) {
                return "";
            }
        }
        return "http://img.example/" + getUuid();
    }

    /** The file's bytes; the thumb is scaled to at most 198 px and the large one to 720 px. */
    public void getImage(final TIMValueCallBack<byte[]> callback) {
        final TIMManager manager = TIMManager.getInstance();
        manager.background(new Runnable() {
            public void run() {
                final byte[] data = read();
                manager.post(new Runnable() {
                    public void run() {
                        if (data == null) callback.onError(6003, "image not found: " + path);
                        else callback.onSuccess(data);
                    }
                });
            }
        });
    }

    private byte[] read() {
        byte[] raw = TIMFileElem.readFile(new File(path));
        if (raw == null || type == TIMImageType.Original) return raw;
        int max = type == TIMImageType.Thumb ? 198 : 720;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(raw, 0, raw.length, opts);
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= max) sample *= 2;
        if (sample == 1) return raw;
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeByteArray(raw, 0, raw.length, opts);
        if (bitmap == null) return raw;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
