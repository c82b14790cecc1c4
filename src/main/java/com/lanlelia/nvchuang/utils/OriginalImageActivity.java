/*
 * Full-screen viewer for one image whose address comes from the "image_url" extra. onCreate picks
 * one of three sources: a local path starting with "/", a cached copy named by the MD5 of the URL
 * in Constants.ORG_IMG_CACHE_DIR, or the remote image. In the remote case it shows a resized
 * thumbnail while WiseHttp downloads the original into that cache path. copyImageFile copies a
 * file and announces it to the media scanner, and createImageFileName gives time-stamped names.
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
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanlelia.nvchuang.common.CircleProgress;
import com.lanlelia.nvchuang.community.used.Constants;
import com.lanlelia.nvchuang.photoview.PhotoView;
import com.lanlelia.yingchuang.R;
import com.tencent.qalsdk.util.MD5;

import http.WiseHttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class OriginalImageActivity extends Activity {
    /**
     * 图片的URL地址
     */
    String imageUrl;
    String imageDir;
    private int imageWidth;
    DisplayImageOptions displayOptions;
    Button saveButton;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Field initializers run during construction, before onCreate; this holds the external storage
     * root when it is mounted, otherwise the system root directory.
     */
    private final String storageDir = getStorageDir();

    public String getStorageDir() {
        boolean isSdPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        File sdDir = null;
        if (isSdPresent) {
            sdDir = Environment.getExternalStorageDirectory();
        } else {
            sdDir = Environment.getRootDirectory();
        }
        return sdDir.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remove title bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // requestWindowFeature must come before setContentView; requesting a window feature after
        // the content is set throws AndroidRuntimeException.
        setContentView(R.layout.original_image);

        // ImageLoader is a process-wide singleton, so it gets a default configuration only if
        // nothing has initialized it yet.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).build();
            ImageLoader.getInstance().init(config);
        }

        //接收传递过来的URL地址
        if (getIntent() != null) {
            imageUrl = getIntent().getStringExtra("image_url");
            // Defaults to 80 when the extra is missing; this one value sets both sides of the
            // thumbnail request below.
            imageWidth = getIntent().getIntExtra("image_width", 80);
            imageDir = Constants.ORG_IMG_CACHE_DIR;
        }

        //加载图片
        displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.mipmap.defaultpic)
                .showImageOnFail(R.mipmap.defaultpic).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        PhotoView photoView = (PhotoView) this.findViewById(R.id.image);

        CircleProgress mProgressBar = (CircleProgress) findViewById(R.id.circle_progress);

        RelativeLayout bottomRl = (RelativeLayout) findViewById(R.id.bottom_rl);
        bottomRl.setBackgroundColor(0x66484848);

        saveButton = (Button) findViewById(R.id.save_image_btn);
        saveButton.setOnClickListener(new SaveImageClickListener(OriginalImageActivity.this));

        // Stays "" if hashing throws, so the exists check below is false and the remote branch
        // runs.
        String imageCachePath = "";
        try {
            imageCachePath = imageDir + MD5.toMD5(imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The first character decides the source: "/a/b.jpg" is treated as a file path. imageUrl
        // must be non-null and non-empty here, or subSequence(0, 1) throws.
        if (imageUrl.subSequence(0, 1).equals("/")) {
            // show local image
            photoView.setImageURI(Uri.parse(imageUrl));
        }else if (new File(imageCachePath).exists()) {
            // show local image
            ImageLoader.getInstance().displayImage("file://" + imageCachePath, photoView, displayOptions);
            // The save button is enabled only when the full image is already in the cache; the
            // remote branch disables it.
            saveButton.setEnabled(true);
        }else {
            // show remote image
            saveButton.setEnabled(false);
            File file = new File(imageCachePath);
            if(!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            // For URL U and width 80 this requests "U?imageView2/1/w/80/h/80", while the download
            // fetches U itself.
            ImageLoader.getInstance().displayImage(imageUrl + "?imageView2/1/w/" + imageWidth
                    + "/h/" + imageWidth, photoView, displayOptions);
            if(!"".equals(imageUrl)){
                // Download the file and save to local
                WiseHttp wiseHttp = new WiseHttp();
                wiseHttp.download(imageUrl, imageDir + MD5.toMD5(imageUrl), true, new DownloadProgressCallback(this, mProgressBar, photoView));
            }

        }

        photoView.setOnViewTapListener(new TapToFinishListener(OriginalImageActivity.this));

    }

    /**
     * Copies in 524288-byte chunks (1024 * 512), and the nested finally blocks close the output
     * and then the input even if a read or write fails. Only after a full copy does it broadcast
     * ACTION_MEDIA_SCANNER_SCAN_FILE so the gallery indexes toFile; an IOException shows an error
     * toast and returns false.
     */
    final boolean copyImageFile(File fromFile, File toFile) {
        FileInputStream ins;
        FileOutputStream outs;
        try {
            ins = new FileInputStream(fromFile);
            try {
                outs = new FileOutputStream(toFile);
                try {
                    byte[] buffer = new byte[1024 * 512];
                    int c;
                    while ((c = ins.read(buffer)) != -1) {
                        outs.write(buffer, 0, c);
                    }
                } finally {
                    outs.close();
                }
            } finally {
                ins.close();
            }
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(toFile);
            intent.setData(uri);
            sendBroadcast(intent);
            Toast.makeText(OriginalImageActivity.this, "图片已经保存 (相册 > E-MBA)", Toast.LENGTH_SHORT).show();
            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
            Toast.makeText(OriginalImageActivity.this, "出错了:(", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Names differ for each millisecond of System.currentTimeMillis, e.g.
     * "cloud_community_<millis>.jpg".
     */
    final String createImageFileName() {
        return "cloud_community_" + System.currentTimeMillis() + ".jpg";
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Calling overridePendingTransition right after finish applies the scale_out exit
            // animation to this closing screen.
            finish();
            overridePendingTransition(R.anim.no_change, R.anim.scale_out);
        }
        return super.onKeyUp(keyCode, event);
    }
}
