/*
 * Lets the user pick one of their communities and posts to it the topic described by the launching
 * intent. loadCommunities parses the community list that MyApplication holds as JSON, keeps the
 * entries whose join status is "1", and shows them in a list. Tapping a row passes that row's
 * community id to publishToCommunity. publishToCommunity builds an addTopic2 request from the
 * intent's extras and hands the reply to PublishTopicCallback while a loading dialog is shown.
 */
package com.lanlelia.nvchuang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlelia.nvchuang.community.JsonParser;
import com.lanlelia.nvchuang.community.used.CloudCommnunityModel;
import com.lanlelia.nvchuang.community.used.CustomProDialog;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCommunitiesActivity extends BaseActivity2
		implements View.OnClickListener, AdapterView.OnItemClickListener {
    
    CustomProDialog progressDialog;
    /**
     * The filtered list is also given to the adapter, so a row position in onItemClick indexes
     * straight into it.
     */
    private List<CloudCommnunityModel> communities;
    /**
     * Always sent as is_jump; nothing in this screen changes it.
     */
    private static String isJump = "1";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.my_communities);
        loadCommunities();
    }

    private void loadCommunities() {
        List<CloudCommnunityModel> communitiesTotal = (List<CloudCommnunityModel>) JsonParser.fromJson(
                MyApplication.getQq(),
                new CommunityListTypeToken(this).getType());
        this.communities = new ArrayList<>();
        // A null parse result leaves the list empty instead of failing.
        if (communitiesTotal != null) {
            for (CloudCommnunityModel model : communitiesTotal) {
                // only communities flagged "1" are offered
                if (model.getJoinStatus() == null || !"1".equals(model.getJoinStatus())) {
                    continue;
                }
                this.communities.add(model);
            }
        }
        progressDialog = new CustomProDialog(this, getResources().getIdentifier("Theme_dialog", "style", getPackageName()));
        Button leftButton = (Button) findViewById(R.id.left_btn);
        TextView titleView = (TextView) findViewById(R.id.middle_tv);
        Button rightButton = (Button) findViewById(R.id.right_btn);
        leftButton.setBackgroundResource(R.drawable.nv_back_selector);
        leftButton.setOnClickListener(this);
        titleView.setText(R.string.select_my_community);
        ListView listView = ((ListView) findViewById(R.id.my_communities_lv));
        CommunityListAdapter adapter = new CommunityListAdapter(this);
        listView.setAdapter(adapter);
        adapter.setData(this.communities);
        listView.setOnItemClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            default:
                break;
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        publishToCommunity(this.communities.get(position).getId());
    }

    private void publishToCommunity(final String communityId) {
        try {
            // The loading dialog goes up first; it is dismissed here only if the JSON cannot be
            // built.
            progressDialog.showLoading("");
            PublishTopicCallback responseHandler = new PublishTopicCallback(this);
            Intent intent = getIntent();
            JSONObject json = new JSONObject();
            json.put("action", "addTopic2");
            json.put("user_id", MyApplication.getUid());
            json.put("community_id", communityId);
            json.put("title", intent.getStringExtra(DeliverSuccessActivity.EXTRA_TITLE));
            String tmp = intent.getStringExtra(DeliverSuccessActivity.EXTRA_CONTENT);
            // U+FFFC, the object replacement character that stands in for embedded objects such as
            // images in rich text, is removed from the content.
            if (tmp.contains("\ufffc")) {
                tmp = tmp.replace("\ufffc", "");
            }
            if (tmp.equals("")) {
                tmp = "...";
            }
            json.put("content", tmp);
            // The image address, type and jump URL are copied from the intent extras unchanged.
            json.put("img_address", intent.getStringExtra(DeliverSuccessActivity.EXTRA_IMAGE));
            json.put("type", intent.getStringExtra(DeliverSuccessActivity.EXTRA_TYPE));
            json.put("jump_url", intent.getStringExtra(DeliverSuccessActivity.EXTRA_URL));
            json.put("is_jump", isJump);
            HttpRequest.post(json.toString(), responseHandler);
        } catch (JSONException ex) {
            ex.printStackTrace();
            progressDialog.dismiss();
        }
    }
}
