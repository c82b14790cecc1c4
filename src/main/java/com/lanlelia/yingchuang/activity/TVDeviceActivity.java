/*
 * Lists screen-casting receivers found by the Lelink SDK and returns the one the user picks. init
 * builds the list and starts browsing. Each onBrowse callback replaces the whole devices list on
 * the UI thread, then updates the hint and the adapter. A tap serializes that device to JSON with
 * Gson, returns it as the "info" extra with RESULT_OK, and closes the screen; onDestroy stops
 * browsing.
 */
package com.lanlelia.yingchuang.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceManager;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.DeviceAdapter;
import com.lanlelia.yingchuang.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 投屏设备列表：选中设备后返回RESULT_OK，extra "info" 为该LelinkServiceInfo的Gson JSON
 */
public class TVDeviceActivity extends BaseActivity {
    /**
     * Shared by the adapter and the click handler; it changes only on the UI thread, and each
     * change is followed by notifyDataSetChanged.
     */
    private final List<LelinkServiceInfo> devices = new ArrayList<>();
    private DeviceAdapter adapter;
    private TextView tip_tv;
    private LelinkServiceManager serviceManager;

    @Override
    public int initLayout() {
        return R.layout.activity_tv_device;
    }

    @Override
    protected void init() {
        tip_tv = (TextView) findViewById(R.id.id_tip);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The caller's currentDevice extra goes straight to DeviceAdapter and is not used anywhere
        // else here.
        adapter = new DeviceAdapter(devices, getIntent().getStringExtra("currentDevice"));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent data = new Intent();
                // position indexes devices directly, which holds because every replacement of the
                // list is followed by notifyDataSetChanged.
                data.putExtra("info", new Gson().toJson(devices.get(position)));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        tip_tv.setText("正在搜索可投屏设备…");
        serviceManager = LelinkServiceManager.getInstance(this);
        serviceManager.setOnBrowseListener(new IBrowseListener() {
            @Override
            public void onBrowse(int resultCode, final List<LelinkServiceInfo> list) {
                // The SDK may call onBrowse off the main thread, so the list, the hint and the
                // adapter are touched only inside runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each result is treated as the full set, not a change: a null or empty
                        // list clears the screen and shows the same-Wi-Fi hint.
                        devices.clear();
                        if (list != null) {
                            devices.addAll(list);
                        }
                        tip_tv.setText(devices.isEmpty() ? "未发现可投屏设备，请确认电视与手机在同一WiFi下" : "请选择投屏设备");
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        serviceManager.browse();
    }

    @Override
    protected void onDestroy() {
        if (serviceManager != null) {
            // Stops discovery so no more browse results arrive for a destroyed activity; the null
            // check covers the case where init never reached getInstance.
            serviceManager.stopBrowse();
        }
        super.onDestroy();
    }
}
