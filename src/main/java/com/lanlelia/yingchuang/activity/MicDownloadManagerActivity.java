/*
 * Download manager screen with two tabs: text1 shows DownloadingFragment and text2 shows
 * DownloadedFragment in the same container. Both fragments are created once in init and reused,
 * each tab click replacing whatever the container holds. A click also recolours the tab titles,
 * moves the underline between line1 and line2, and recomputes the free external storage shown in
 * tv_spacesize. The first tab is selected on start, and the free space is only filled in after a
 * tab click.
 */
package com.lanlelia.yingchuang.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.aliyun.player.aliyunplayerbase.util.Formatter;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.download.StorageUtil;
import com.lanlelia.yingchuang.fragment.DownloadedFragment;
import com.lanlelia.yingchuang.fragment.DownloadingFragment;
import com.lanlelia.yingchuang.widget.BaseTitle;

import butterknife.BindView;

public class MicDownloadManagerActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.line1)
    TextView line1;
    @BindView(R.id.line2)
    TextView line2;
    @BindView(R.id.id_spacesize)
    TextView tv_spacesize;
    Fragment downloadingFramgnet;

    Fragment downloadedFragment;
    private BaseTitle baseTitle;


    @Override
    public int initLayout() {
        return R.layout.activity_mic_download_manager;
    }

    @Override
    protected void init() {
        downloadingFramgnet = new DownloadingFragment();
        downloadedFragment = new DownloadedFragment();
        setListener();
        initContainer(downloadingFramgnet);
        updateButton(1);
    }

    /**
     * Only 1 and 2 change anything; any other value leaves the tab styling as it was.
     */
    private void updateButton(int tab) {
        if (tab == 1) {
            text1.setTextColor(Color.BLUE);
            text2.setTextColor(Color.BLACK);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.INVISIBLE);
        }
        if (tab == 2) {
            text1.setTextColor(Color.BLACK);
            text2.setTextColor(Color.BLUE);
            line1.setVisibility(View.INVISIBLE);
            line2.setVisibility(View.VISIBLE);
        }
    }

    private void setListener() {
        text1.setOnClickListener(this);
        text2.setOnClickListener(this);
    }

    private void initContainer(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes the fragment currently in the container before adding the new one.
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text1:
                updateButton(1);
                initContainer(downloadingFramgnet);
                caculationCache();
                break;
            case R.id.text2:
                updateButton(2);
                initContainer(downloadedFragment);
                caculationCache();
                break;
        }

    }

    private void caculationCache(){
        long size = StorageUtil.getAvailableExternalMemorySize();
        // The value from StorageUtil is multiplied by 1024 before formatting, e.g. 2048 becomes
        // 2097152.
        tv_spacesize.setText("可用剩余空间：" + String.format(Formatter.getFileSizeDescription(size * 1024)));
    }
}
