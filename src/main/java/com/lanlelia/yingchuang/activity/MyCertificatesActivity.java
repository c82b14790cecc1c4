package com.lanlelia.yingchuang.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;

//我的证书
public class MyCertificatesActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.close_rl)
    RelativeLayout close_rl;

    @Override
    public int initLayout() {
        return R.layout.activity_my_certificates;
    }

    @Override
    protected void init() {
        initAdapter();
        setListener();
    }

    private void initAdapter() {

    }

    private void setListener() {

    }
}
