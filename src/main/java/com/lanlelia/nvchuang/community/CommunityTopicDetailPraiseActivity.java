/*
 * Lists who praised one topic inside a tab. onCreate registers the hosting parent activity and
 * sets the layout, then initList creates the support list and adapter, attaches the adapter and
 * sends a getTopicSupportList request. That request carries the topic id from the "id" intent
 * extra and list_last_id and goes through sendRequest with PraiseCallback. Any exception during
 * this setup, not only a JSON error, is printed and skips the remaining steps.
 */
package com.lanlelia.nvchuang.community;

import android.os.Bundle;
import android.widget.ListView;

import com.lanlelia.nvchuang.community.used.CommnunitySupportModel;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import http.AjaxCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class CommunityTopicDetailPraiseActivity extends BaseActivity2 {

    /**
     * Public static, so each new instance of this activity replaces the list view, adapter and
     * support list that other code sees.
     */
    public static ListView listView;
    public static CommnityTopicDetailPraiseAdapter adapter;
    public static List<CommnunitySupportModel> supports;
    /**
     * Sent as list_last_id; nothing in this class changes it, so the request made from onCreate
     * sends 0.
     */
    int lastId = 0;

    AjaxCallBack<String> callback = new PraiseCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(getParent());
        setContentView(R.layout.community_topic_detail_praise);
        initList();
    }

    public void initList() {
        try {
            supports = new ArrayList<CommnunitySupportModel>();
            // The adapter gets the hosting parent activity as its context, not this embedded one.
            adapter = new CommnityTopicDetailPraiseAdapter(getParent());
            listView = (ListView) findViewById(R.id.community_topic_detail_praise_lv);
            listView.setAdapter(adapter);
            requestList(buildRequestJson());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String buildRequestJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "getTopicSupportList");
        jsonObject.put("topic_id", getIntent().getStringExtra("id"));
        jsonObject.put("list_last_id", lastId);
        return jsonObject.toString();
    }

    private void requestList(String json) {
        sendRequest("", json, callback);
    }

}
