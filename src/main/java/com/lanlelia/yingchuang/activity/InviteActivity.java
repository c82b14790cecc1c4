/*
 * Lists shareable invite items, fetched once from the server with action "ShareClass", and opens
 * InviteDetailActivity for the tapped item. init builds the adapter over the lists field before
 * sending the request, so the success callback has an adapter to refresh.
 */
package com.lanlelia.yingchuang.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.aliyun.svideo.common.baseAdapter.BaseQuickAdapter;
import com.lanlelia.yingchuang.R;
import com.lanlelia.yingchuang.adapter.InviteAdapter;
import com.lanlelia.yingchuang.base.BaseActivity;
import com.lanlelia.yingchuang.bean.InviteBean;
import com.lanlelia.yingchuang.utils.MyUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class InviteActivity extends BaseActivity {
    RecyclerView recyclerView;
    private InviteAdapter adapter;
    /**
     * The one list object used by InviteAdapter, the click listener and the fetch. Its contents
     * are replaced in place, and the field itself is never reassigned.
     */
    private List<InviteBean.DataBean> lists = new ArrayList<>();

    @Override
    protected void init() {
        initAdapter();
        initData();
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InviteAdapter(lists);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item by its adapter position from the same list the adapter
                // shows.
                InviteBean.DataBean dataBean = lists.get(position);
                String id = dataBean.getId();
                String url = MyUtils.getStr(dataBean.getBg_url());
                Intent intent = new Intent(InviteActivity.this, InviteDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("action", "ShareClass");
        JSONObject jsonObject = new JSONObject(hashMap);
        final String para = jsonObject.toString();
        OkGo.post("http://api.example")
                .params("para", MyUtils.getParamStr(para))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        InviteBean inviteBean = JSON.parseObject(MyUtils.getResultStr(s), InviteBean.class);
                        String result = inviteBean.getResult();
                        // Only result "0" refreshes the list; any other result leaves the current
                        // items unchanged. A failed request does not reach this method.
                        if ("0".equals(result)) {
                            List<InviteBean.DataBean> data = inviteBean.getData();
                            // Clearing before adding replaces the old items instead of appending
                            // to them, so the list holds exactly the latest response.
                            lists.clear();
                            lists.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_invite;
    }
}
