/*
 * Shows a list of membership types fetched from the server and forwards the chosen one, with the
 * incoming extras, to SchedulePayActivity. init keeps the launching extras, starts the request,
 * then builds the adapter and the close listeners; OkGo runs the request asynchronously, so the
 * adapter exists before the reply and starts on the empty list. On success the server's data list,
 * plus the usertype1 list when present, becomes lists, which both the adapter and the click
 * handler read, so a tapped position maps to the same entry.
 */
package com.lanlelia.yingchuang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aliyun.svideo.common.baseAdapter.BaseQuickAdapter;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.VipTypeAdapter;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.ToBeVIPBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员按钮点击出现的页面
 */

public class PopActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_cancle)
    TextView tv_cancle;
    @BindView(R.id.parent_view)
    RelativeLayout parentview;

    private VipTypeAdapter adapter;
    /**
     * Starts empty; on success it is replaced, not filled, by the server's data list, and the
     * adapter is then pointed at that same list.
     */
    List<ToBeVIPBean.DataBean> lists = new ArrayList<>();//会员类型

    private String time1, time2, time3, underTime, onlineTime;
    private List<ToBeVIPBean.DataBean> typeList;
    /**
     * Extras of the launching intent, passed on to SchedulePayActivity together with the chosen
     * type.
     */
    private Bundle bundle;

    @Override
    protected void init() {

        bundle = getIntent().getExtras();
        initData();
        initAdapter();
        setListener();
    }

    private void setListener() {
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
        // A tap on the root layout behaves like cancel: both close the page with no transition
        // animation.
        parentview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VipTypeAdapter(lists);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from lists, the same list the adapter was given by setNewData, so
                // positions line up with the rows shown.
                ToBeVIPBean.DataBean data = lists.get(position);
                Intent i = new Intent(PopActivity.this, SchedulePayActivity.class);
                i.putExtra("data", data);
                // putExtras is applied after "data", so a "data" key among the original extras
                // would replace the chosen type.
                i.putExtras(bundle);
                startActivity(i);
                finish();
                overridePendingTransition(0, 0);
            }
        });

    }

    private void initData() {


        // The request carries the stored user id and the device number, wrapped into the single
        // "para" value the same way as the other endpoints.
        Map<String, String> map = new HashMap<>();
        map.put("action", "userTypeList");
        map.put("user_id", AppSetting.getUserId());
        map.put("device_num", AppSetting.getInstance().getDeviceNum(this));
        String param = new JSONObject(map).toString();

        OkGo.post("https://api.example")
                .params("para", MyUtils.getParamStr(param))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                            String result = jsonObject.getString("result");
                            String message = "";
                            // Error text is taken from "msg" if present, otherwise "message",
                            // otherwise left empty.
                            if (jsonObject.has("msg")) {
                                message = jsonObject.getString("msg");
                            } else if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            }
                            // result "0" fills the list, "6" hands the message to
                            // AppSetting.SingleLogin, and any other value is shown as a long
                            // toast.
                            if ("0".equals(result)) {
                                ToBeVIPBean toBeVIPBean = JSON.parseObject(MyUtils.getResultStr(s), ToBeVIPBean.class);
                                lists = toBeVIPBean.getData();

                                // Example: 2 entries in data and 1 in usertype1 give 3 rows, data
                                // first and usertype1 appended after it in order.
                                typeList = toBeVIPBean.getUsertype1();
                                if (typeList != null) {
                                    lists.addAll(typeList);
                                }

                                adapter.setNewData(lists);
                            } else if ("6".equals(result)) {
                                AppSetting.getInstance().SingleLogin(PopActivity.this, message);
                            } else {
                                ToastUtil.showLongToast(message);
                            }
                            dismissLoading();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (com.alibaba.fastjson.JSONException e) {
                            e.printStackTrace();
                            dismissLoading();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_pop;
    }
}
