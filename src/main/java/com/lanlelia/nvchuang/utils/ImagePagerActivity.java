/*
 * A full-screen image gallery started with an intent: it pages through the given image URLs with a
 * circle indicator under the pager and offers a save button. onCreate makes sure the shared
 * ImageLoader is initialised and reads the URL list, start page and display width from the intent.
 * A saved page position overrides the start page. copyFile copies a file, asks the media scanner
 * to index the copy and tells the user with a toast, and createFileName gives the file name. The
 * back key closes the gallery with a scale-out animation.
 */
package com.lanlelia.nvchuang.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlelia.nvchuang.community.used.Constants;
import com.lanlelia.nvchuang.viewpagerindicator.CirclePageIndicator;
import com.lanlelia.nvchuang.viewpagerindicator.HackyViewPager;
import com.lanlelia.nvchuang.viewpagerindicator.PageIndicator;
import com.lanlelia.yingchuang.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImagePagerActivity extends Activity {

    private int startPosition;
    HackyViewPager pager;
    ArrayList<String> imageUrls;
    DisplayImageOptions displayOptions;
    PageIndicator indicator;

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /** 图片储存位置 不含文件名 */
    String cacheDir;

    /** SD卡根目录 SD卡不存在时为手机目录 */
    private final String storageDir = getStorageDir();

    /** 取得SD卡根目录 SD卡不存在时为手机目录 */
    public String getStorageDir() {
        // Returns the external storage root when it is mounted, otherwise the device's system root
        // directory. It runs as storageDir's initializer, when the activity object is constructed.
        File sdDir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? Environment.getExternalStorageDirectory()
                : Environment.getRootDirectory();
        return sdDir.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ac_image_pager);

        // Falls back to a default loader configuration, so the pager can load images even when
        // nothing earlier initialised the loader.
        if (!ImageLoader.getInstance().isInited()) {
            com.nostra13.universalimageloader.core.ImageLoaderConfiguration imageLoaderConfig = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(this).build();
            ImageLoader.getInstance().init(imageLoaderConfig);
        }

        imageUrls = new ArrayList<String>();
        if (getIntent() != null) {
            // Missing extras give null for "images", 0 for "position" and 100 for "image_width".
            imageUrls = getIntent().getStringArrayListExtra("images");
            startPosition = getIntent().getIntExtra("position", 0);
            imageWidth = getIntent().getIntExtra("image_width", 100);
            cacheDir = Constants.ORG_IMG_CACHE_DIR;
        }

        if (savedInstanceState != null) {
            // After recreation, the page saved in onSaveInstanceState wins over the intent's
            // position.
            startPosition = savedInstanceState.getInt("STATE_POSITION");
        }

        // Empty URLs and failed loads both show the default picture; loaded images are cached in
        // memory and on disk, and EXIF orientation is honoured.
        displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.defaultpic)
                .showImageOnFail(R.mipmap.defaultpic).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

        pager = (HackyViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ImagePagerAdapter(this, imageUrls));
        pager.setCurrentItem(startPosition);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        indicator.setCurrentItem(startPosition);
        final RelativeLayout bottomBar = (RelativeLayout) findViewById(R.id.bottom_rl);
        // An ARGB color with alpha 0x66 of 0xFF, a grey about 40% opaque over the image.
        bottomBar.setBackgroundColor(0x66484848);
        saveButton = (Button) findViewById(R.id.save_image_btn);
        saveButton.setOnClickListener(new SaveClickListener(this));
    }

    @Override
    protected void onDestroy() {

        int pagerPosition = pager.getCurrentItem();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putInt("STATE_POSITION", pager.getCurrentItem());
    }

    /**
     * Copies in 512 KB chunks and returns false on IOException. The scan broadcast and saved toast
     * run only once the copy completes and both streams close without an IOException.
     */
    final boolean copyFile(File in, File out) {

        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(in);
            try {
                // The nested finally blocks close the output stream if it was opened and close the
                // input stream in every case, even when opening the output or a write throws.
                try {
                    fos = new FileOutputStream(out);
                    byte[] buf = new byte[1024 * 512];
                    int i = 0;
                    while ((i = fis.read(buf)) != -1) {
                        fos.write(buf, 0, i);
                    }
                } finally {
                    if (fos != null)
                        fos.close();
                }
            } finally {
                fis.close();
            }
            // Asks the media scanner to index the new file so it shows up in the device gallery.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(out);
            intent.setData(uri);
            sendBroadcast(intent);
            Toast.makeText(this, "图片已经保存 (相册 > E-MBA)", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "出错了:(", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /** 图片显示宽度 */
    int imageWidth;

    Button saveButton;

    final String createFileName() {

        // Names differ from one millisecond to the next: cloud_community_ followed by the current
        // epoch milliseconds and .jpg.
        return "cloud_community_" + System.currentTimeMillis() + ".jpg";
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Finishing here and overriding the transition makes the back key close the gallery
            // with the scale-out animation; the event is still passed on to the superclass.
            finish();
            overridePendingTransition(R.anim.no_change, R.anim.scale_out);
        }
        return super.onKeyUp(keyCode, event);
    }
}
