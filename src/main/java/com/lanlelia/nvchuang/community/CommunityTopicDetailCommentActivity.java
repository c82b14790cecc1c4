/*
 * Lists the comments of one topic inside a tab. onCreate registers the hosting parent activity and
 * sets the layout, then initList creates the comment list and adapter, attaches the adapter and
 * sends the first request. The body names the getTopicCommentList action, the topic id from the
 * "id" intent extra and list_last_id, and goes through sendRequest with CommentCallback.
 */
package com.lanlelia.nvchuang.community;

import android.os.Bundle;
import android.widget.ListView;

import com.lanlelia.nvchuang.community.used.CommnunityCommentModel;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import http.AjaxCallBack;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class CommunityTopicDetailCommentActivity extends BaseActivity2 {

    /**
     * Public static, so each new instance of this activity replaces the list view, adapter and
     * comment list that other code sees.
     */
    public static ListView listView;
    public static CommnityDetailAdapter adapter;
    public static LinkedList<CommnunityCommentModel> comments;
    /**
     * Sent as list_last_id; nothing in this class changes it, so the request made from onCreate
     * sends 0.
     */
    int lastId = 0;

    AjaxCallBack<String> callback = new CommentCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(getParent());
        setContentView(R.layout.community_topic_detail_comment);
        initList();
    }

    public void initList() {
        comments = new LinkedList<>();
        // The adapter gets the hosting parent activity as its context, not this embedded one.
        adapter = new CommnityDetailAdapter(this.getParent());
        listView = (ListView) findViewById(R.id.community_topic_detail_comment_lv);
        listView.setAdapter(adapter);
        try {
            requestList(buildRequestJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String buildRequestJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("action", "getTopicCommentList");
        jsonObject.put("topic_id", getIntent().getStringExtra("id"));
        jsonObject.put("list_last_id", lastId);
        return jsonObject.toString();
    }

    private void requestList(String json) {
        sendRequest("", json, callback);
    }
}
