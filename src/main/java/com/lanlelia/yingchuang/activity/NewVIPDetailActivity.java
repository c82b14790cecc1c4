/*
 * Fetches the signed-in user's membership entries with a POST request, drops those whose end time
 * has already passed, and shows the rest in a vertical RecyclerView under a card image. init runs
 * initViews, initAdapter and initData in that order, because the adapter needs the RecyclerView
 * that initViews looks up, and the request callback needs the adapter. ivCard and tv_update are
 * assigned by NewVIPDetailActivity_ViewBinding rather than here, and initViews calls a method on
 * tv_update, so that binding has to be in place before init runs. Tapping the update view opens
 * NewToBeVIPActivity.
 */
package com.lanlelia.yingchuang.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.NewVIPDetailAdapter;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.VIPDetailBean;
import com.lanlelia.yingchuang.utils.AppSetting;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lanlelia.yingchuang.utils.ToastUtil;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewVIPDetailActivity extends BaseActivity {


    ImageView ivCard;
    TextView tv_update;
    private RecyclerView recyclerView;
    private NewVIPDetailAdapter adapter;
    /**
     * Starts as an empty list so the adapter has something to hold before the response arrives; a
     * successful response replaces this reference with the parsed list.
     */
    private List<VIPDetailBean.DataBean> dataLists = new ArrayList<>();

    private String deadline;
    private long currentTime;
    private String title;
    private String typedid;

    @Override
    protected void init() {
        // Must come before initAdapter, which calls methods on the recyclerView found here.
        initViews();
        initAdapter();
        initData();

        Glide.with(this).load(R.mipmap.read_nbg).into(ivCard);
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the RecyclerView does not send nested scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new NewVIPDetailAdapter(this, dataLists);
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewVIPDetailActivity.this, NewToBeVIPActivity.class));
            }
        });
    }

    private void initData() {
        showLoading();
        // The body is a JSON object built from action, user_id and device_num; it is passed
        // through MyUtils.getParamStr and sent as the single form field "para".
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("action", "userType");
        hashMap.put("user_id", AppSetting.getUserId());
        hashMap.put("device_num", AppSetting.getInstance().getDeviceNum(this));
        String param = new JSONObject(hashMap).toString();

        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(param))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // Every response string goes through MyUtils.getResultStr before it is
                            // parsed, both here and for the bean below.
                            JSONObject jsonObject = new JSONObject(MyUtils.getResultStr(s));
                            // getString throws JSONException when "result" is absent, so the catch
                            // below skips every UI update except dismissLoading in finally.
                            String result = jsonObject.getString("result");
                            // Takes "msg" if present, otherwise "message", otherwise the empty
                            // string; the text is used only by the "6" and error branches.
                            String msg = "";
                            if (jsonObject.has("msg")) {
                                msg = jsonObject.getString("msg");
                            } else if (jsonObject.has("message")) {
                                msg = jsonObject.getString("message");
                            }
                            // Result "0" fills the list, "6" passes msg to AppSetting.SingleLogin,
                            // and any other value shows msg as a long toast.
                            if ("0".equals(result)) {
                                VIPDetailBean vipDetailBean = JSON.parseObject(MyUtils.getResultStr(s), VIPDetailBean.class);

                                dataLists = vipDetailBean.getData();
                                // End times are compared in whole seconds since the epoch, so the
                                // milliseconds are divided down.
                                long current = System.currentTimeMillis() / 1000;
                                if (dataLists != null && dataLists.size() > 0) {
                                    // Walks from the end so that removing an item does not shift
                                    // the indices still to be visited.
                                    for (int i = dataLists.size() - 1; i >= 0; i--) {
                                        VIPDetailBean.DataBean bean = dataLists.get(i);
                                        // For example, end_time "1000" with current 1500 gives
                                        // -500 and the entry is removed; an end time equal to now
                                        // gives 0 and the entry is kept. A non-numeric or null
                                        // end_time throws NumberFormatException, and the adapter
                                        // is then not updated.
                                        long endTime = Long.parseLong(bean.getEnd_time()) - current;
                                        if (endTime < 0)
                                            dataLists.remove(bean);
                                    }
                                }
                                // Also runs when the data is null or empty, so setNewData receives
                                // whatever getData returned.
                                adapter.setNewData(dataLists);
                            } else if ("6".equals(result)) {//单点登录
                                AppSetting.getInstance().SingleLogin(NewVIPDetailActivity.this, msg);
                            } else {
                                ToastUtil.showLongToast(msg);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // The finally block makes sure the loading indicator is dismissed
                            // after every success callback, including ones that end in an
                            // exception.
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
        return R.layout.activity_new_vipdetail;
    }
}
