/*
 * Process-wide thumbnail loader. On a memory-cache hit the bitmap is set at once. Otherwise the
 * placeholder is shown, the file is decoded on one of two pool threads, cached, and posted back to
 * the main thread. The view's tag holds the latest key, so when a view is recycled the newest
 * request wins over older pending ones.
 */
package com.example.newmic.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads local pictures as thumbnails off the main thread; thumbnails are cached under path + width + height. */
public class ImageManager {
    /**
     * Created lazily under the class lock; the Context passed to getInstance is not used.
     */
    private static ImageManager instance;

    public final LruCache<String, Bitmap> bitmapCache;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageManager() {
        // Budget in bytes: an eighth of the maximum heap, so a 256 MB heap gives 32 MB. The min
        // keeps the int cast from overflowing.
        int size = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
        bitmapCache = new LruCache<String, Bitmap>(size) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Measures entries in bytes to match the byte budget above.
                return value.getByteCount();
            }
        };
    }

    public static synchronized ImageManager getInstance(Context context) {
        if (instance == null) {
            instance = new ImageManager();
        }
        return instance;
    }

    public void displayImage(final ImageView imageView, final String path, int defaultRes, final int width, final int height) {
        // The size is part of the key, so the same file asked for at two sizes is cached twice;
        // "/a.jpg" at 100 by 100 becomes "/a.jpg100100".
        final String key = path + width + height;
        // Set before either branch, so a later call on the same view overrides any load still
        // pending from an earlier call.
        imageView.setTag(key);
        Bitmap cached = bitmapCache.get(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageResource(defaultRes);
        executor.execute(new Runnable() {
            public void run() {
                final Bitmap bitmap = decode(path, width, height);
                // A failed decode leaves the placeholder in place and caches nothing.
                if (bitmap == null) {
                    return;
                }
                bitmapCache.put(key, bitmap);
                mainHandler.post(new Runnable() {
                    public void run() {
                        // Checked on the main thread. If the view has been rebound to another key,
                        // the bitmap stays in the cache but is not shown.
                        if (key.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving again would still keep both sides at or above the
        // target. For 4000x3000 at 100x100: 16 passes, because 250 and 187 are both at least 100.
        // 32 fails, because 3000/32 is 93. Bounds that cannot be read (zero or negative) leave the
        // sample at 1.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        // The second pass decodes at 1/sample of each side; 16 turns 4000x3000 into about 250x187.
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
