/*
 * Displays an image full screen. The scaled local copy named by the "filePath" extra is shown at
 * once through Universal Image Loader. Unless the "image_url" extra is empty, a WiseHttp download
 * of that URL to the "image_path" extra is started, with a callback holding the progress views.
 * The save button is visible only when the "is_show" extra is 1, which is the default, and its
 * listener is built with this activity and the "image_path" location. copyFile copies a file, asks
 * the media scanner to index the copy and reports the outcome in a toast, and releasing the back
 * key finishes with a scale-out animation.
 */
package com.lanlelia.nvchuang.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lanlelia.nvchuang.common.CircleProgress;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import http.WiseHttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 展示原图
 */
public class DisplayOrgPicActivity extends BaseActivity2 {

    private boolean debugMode = false;
    /**
     * Evaluated when the activity object is constructed, before onCreate runs. It holds the
     * external storage path when storage is mounted, otherwise the system root directory.
     */
    final String storageDir = getStorageDir();

    ImageView imageView;
    Button saveButton;
    DisplayImageOptions displayOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.activity_display_org_pic);

        // Cached in memory and on disk; an empty URI or a failed load both show the default
        // picture.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.defaultpic)
                .showImageOnFail(R.mipmap.defaultpic)
                .cacheInMemory(true)
                .cacheOnDisk(true).build();

        // The loader is a process-wide singleton, so it is configured here only if no earlier
        // screen did so; init must happen before the displayImage call in initView.
        if(!ImageLoader.getInstance().isInited()){
            ImageLoaderConfiguration confignew = new ImageLoaderConfiguration.Builder(this)
                    .build();
            ImageLoader.getInstance().init(confignew);
        }

        initView();
    }

    public void initView() {
        // 缩放图片的地址
        String tempImgPath = getIntent().getStringExtra("filePath");
        // 原图的地址
        String orgImgPath = getIntent().getStringExtra("image_path");
        //原图的url
        String orgUrl = getIntent().getStringExtra("image_url");

        if (debugMode) Log.d("DisplayOrgPicActivity", "initVew : " + tempImgPath + "\n " + orgImgPath + "\n" + orgUrl);

        imageView = (ImageView) findViewById(R.id.iv_org_pic);
        ImageLoader.getInstance().displayImage("file://" + tempImgPath, imageView, displayOptions);

        //底部布局
        RelativeLayout bottom_rl = (RelativeLayout) findViewById(R.id.bottom_rl);
        // ARGB value: alpha 0x66 (102 of 255, about 40% opaque) grey, so the image stays visible
        // behind the bottom bar.
        bottom_rl.setBackgroundColor(0x66484848);
        saveButton = (Button) findViewById(R.id.save_image_btn);
        // A missing extra defaults to 1, so the save button is shown unless the caller passes some
        // other value.
        int is_show = getIntent().getIntExtra("is_show", 1);
        if (1 == is_show) {
            saveButton.setVisibility(View.VISIBLE);
        } else {
            saveButton.setVisibility(View.GONE);
        }

        //保存图片
        saveButton.setOnClickListener(new SaveImageClickListener(this, orgImgPath));

        //获取网络上的图片
        final RelativeLayout progress_bar_rl = (RelativeLayout) findViewById(R.id.circle_progress_rl);
        final CircleProgress progress_bar = (CircleProgress)findViewById(R.id.circle_progress);
        // An empty URL skips the download, leaving only the scaled image on screen.
        if (!"".equals(orgUrl)) {
            WiseHttp wiseHttp = new WiseHttp();
            wiseHttp.download(orgUrl, orgImgPath, true, new ImageDownloadCallback(this
                    , progress_bar_rl, progress_bar));
        }

        imageView.setOnClickListener(new CloseClickListener(this));
    }

    public String getStorageDir() {

        // 如果外部储存可用
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 获得外部存储路径
            return Environment.getExternalStorageDirectory().toString();

        } else {
            // 如果外部储存不可用,则获得系统根目录路径
            return Environment.getRootDirectory().toString();
        }
    }


    /**
     * 简单粗暴的复制文件，并让该文件显示在相册中
     * @param src 源文件
     * @param dst 目标文件
     * @return true表示成功保存，false表示未保存
     */
    boolean copyFile(File src, File dst) {
        // The nested try/finally blocks close the output stream before the input stream, and both
        // are closed even if a read or write throws; the IOException then reaches the outer catch.
        FileInputStream inputStream;
        FileOutputStream outputStream;
        try {
            inputStream = new FileInputStream(src);
            try {
                outputStream = null;
                try{
                    outputStream = new FileOutputStream(dst);
                    // 512 KiB buffer; a read may fill it only partly, so just len bytes are
                    // written each pass until read returns -1.
                    byte[] buff = new byte[1024 * 512];
                    int len;
                    while ((len = inputStream.read(buff)) != -1){
                        outputStream.write(buff, 0, len);
                    }
                } finally {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            } finally {
                inputStream.close();
            }

            // 通知图库更新
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scannerIntent.setData(Uri.fromFile(dst));
            sendBroadcast(scannerIntent);

            Toast.makeText(this, "图片已经保存 (相册 > NvChuang)", Toast.LENGTH_SHORT).show();
            return true;

        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException, from opening, copying or closing, ends here with a toast and false.
            Toast.makeText(this, "出错了:(", Toast.LENGTH_SHORT).show();
            return false;
        }
    }


    /**
     * 创建文件名
     * @return 不包含全路径的保存文件名
     */
    final String createFileName() {
        // The millisecond timestamp keeps names apart for saves made at different moments, e.g.
        // 1234 gives "cloud_community_1234.jpg".
        return "cloud_community_" + System.currentTimeMillis() + ".jpg";
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // finish is called before overridePendingTransition so the scale-out animation applies to
        // this close; the event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.no_change, R.anim.scale_out);
        }
        return super.onKeyUp(keyCode, event);
    }


}
