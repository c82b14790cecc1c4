/*
 * Profile screen. Each time it resumes, it first fills the avatar, name, company, job and phone
 * from the values stored in AppSetting. It then posts a userView request for the current user and
 * overwrites company and job both in AppSetting and on screen. Every row opens ModifyInfoActivity
 * with a field key and the text now shown. Because onResume runs again on return, both the local
 * fill and the server fetch repeat after each edit.
 */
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
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 个人资料：显示AppSetting中的用户信息，公司、职位再按userView取服务器保存的（ModifyInfoActivity只把姓名写回AppSetting）；
 * 点某一项打开ModifyInfoActivity修改；返回时RESULT_OK让"我的"页刷新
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
        // Set once, up front, so the caller receives RESULT_OK whenever this activity finishes,
        // whether or not anything was edited; nothing here changes it later.
        setResult(RESULT_OK);
    }

    @Override
    protected void onResume() {
        // Runs on first show and on every return from ModifyInfoActivity, so the fields are
        // redrawn from local storage each time.
        super.onResume();
        String icon = AppSetting.getUserIcon();
        // Glide is skipped for a null or empty URL, which leaves the image the layout provides.
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(this).load(icon).apply(RequestOptions.circleCropTransform()).into(icon_iv);
        }
        name_tv.setText(AppSetting.getUserName());
        company_tv.setText(AppSetting.getInstance().getUserCompany());
        job_tv.setText(AppSetting.getInstance().getUserJob());
        phone_tv.setText(AppSetting.getInstance().getUserPhone());
        // The reply arrives later and replaces the company and job that were just shown from local
        // storage.
        getUserInfo();
    }

    private void getUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        // The map is turned into JSON, encoded by MyUtils.getParamStr and sent as the single form
        // field para; the reply is decoded with getResultStr before parsing.
        map.put("action", "userView");
        map.put("user_id", AppSetting.getUserId());
        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(new JSONObject(map).toString()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // getJSONObject and getString throw on a missing key, so the updates
                            // stop at that point. For example, a reply without job still stores
                            // company but shows neither; the catch only logs.
                            JSONObject data = new JSONObject(MyUtils.getResultStr(s)).getJSONObject("data");
                            AppSetting.getInstance().setUserCompany(data.getString("company"));
                            AppSetting.getInstance().setUserJob(data.getString("job"));
                            company_tv.setText(data.getString("company"));
                            job_tv.setText(data.getString("job"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // One ModifyInfoActivity serves every row: keyname selects the field, and Str carries the
        // text currently displayed for it.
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
        // Started without expecting a result; changes reach this screen only through the reload in
        // onResume.
        startActivity(intent);
    }
}
