// Stand-in for the Qiniu upload SDK (not served): keeps each uploaded file under java.io.tmpdir/qiniu/<bucket>/<key>
// and answers its key (the MD5 of the content when no key is given), its hash and the x: fields.
// Work runs on a background thread; the callback runs on the main thread.
package com.qiniu.io;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.auth.JSONObjectRet;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Map;

/**
 * Any token that decodes from Base64 into a JSON policy with a future deadline is accepted, and
 * only that deadline is checked; a real Qiniu upload token puts an access key and a signature
 * before the encoded policy, and the service rejects the upload when that signature does not
 * match.
 */
public class IO {
    public static final String UNDEFINED_KEY = null;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void putFile(final String uptoken, final String key, final File file, final PutExtra extra,
                               final JSONObjectRet ret) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    JSONObject policy = new JSONObject(new String(Base64.decode(uptoken, Base64.URL_SAFE)));
                    if (policy.getLong("deadline") < System.currentTimeMillis() / 1000) {
                        throw new IllegalArgumentException("expired token");
                    }
                    File dir = new File(System.getProperty("java.io.tmpdir"), "qiniu/" + policy.getString("scope"));
                    dir.mkdirs();
                    File part = File.createTempFile("upload", ".part", dir);
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    final long total = file.length();
                    InputStream in = new FileInputStream(file);
                    OutputStream out = new FileOutputStream(part);
                    try {
                        byte[] buf = new byte[65536];
                        long done = 0;
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            md5.update(buf, 0, n);
                            done += n;
                            final long current = done;
                            MAIN.post(new Runnable() {
                                public void run() {
                                    ret.onProcess(current, total);
                                }
                            });
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                    StringBuilder hash = new StringBuilder();
                    for (byte b : md5.digest()) hash.append(String.format("%02x", b & 0xff));
                    String name = key == null ? hash.toString() : key;
                    File stored = new File(dir, name);
                    if (stored.getParentFile() != null) stored.getParentFile().mkdirs();
                    if (!part.renameTo(stored)) throw new java.io.IOException("cannot store " + name);
                    final JSONObject resp = new JSONObject();
                    resp.put("key", name);
                    resp.put("hash", hash.toString());
                    if (extra != null && extra.params != null) {
                        for (Map.Entry<String, String> e : extra.params.entrySet()) resp.put(e.getKey(), e.getValue());
                    }
                    MAIN.post(new Runnable() {
                        public void run() {
                            ret.onSuccess(resp);
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        public void run() {
                            ret.onFailure(e);
                        }
                    });
                }
            }
        }).start();
    }
}
