package com.lanlelia.yingchuang.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.utils.AppSetting;

/**
 * 个人资料：显示AppSetting中的用户信息，点某一项打开ModifyInfoActivity修改；返回时RESULT_OK让"我的"页刷新
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView icon_iv;
    private TextView name_tv, company_tv, job_tv, phone_tv;

    @Override
    public int initLayout() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void init() {
        icon_iv = (ImageView) findViewById(R.id.my_info_header_iv);
        name_tv = (TextView) findViewById(R.id.tv_name);
        company_tv = (TextView) findViewById(R.id.tv_company);
        job_tv = (TextView) findViewById(R.id.tv_job);
        phone_tv = (TextView) findViewById(R.id.tv_phone);
        findViewById(R.id.id_name_ll).setOnClickListener(this);
        findViewById(R.id.id_company_ll).setOnClickListener(this);
        findViewById(R.id.id_job_ll).setOnClickListener(this);
        findViewById(R.id.id_phone_ll).setOnClickListener(this);
        setResult(RESULT_OK);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String icon = AppSetting.getUserIcon();
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(this).load(icon).apply(RequestOptions.circleCropTransform()).into(icon_iv);
        }
        name_tv.setText(AppSetting.getUserName());
        company_tv.setText(AppSetting.getInstance().getUserCompany());
        job_tv.setText(AppSetting.getInstance().getUserJob());
        phone_tv.setText(AppSetting.getInstance().getUserPhone());
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, ModifyInfoActivity.class);
        switch (v.getId()) {
            case R.id.id_name_ll:
                intent.putExtra("keyname", "name");
                intent.putExtra("Str", name_tv.getText().toString());
                break;
            case R.id.id_company_ll:
                intent.putExtra("keyname", "company");
                intent.putExtra("Str", company_tv.getText().toString());
                break;
            case R.id.id_job_ll:
                intent.putExtra("keyname", "job");
                intent.putExtra("Str", job_tv.getText().toString());
                break;
            case R.id.id_phone_ll:
                intent.putExtra("keyname", "phone");
                intent.putExtra("Str", phone_tv.getText().toString());
                break;
        }
        startActivity(intent);
    }
}
