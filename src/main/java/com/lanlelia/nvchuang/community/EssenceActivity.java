/*
 * Lists a community's essence topics in a pull-to-refresh XListView and builds the delete and like
 * requests for them. loadTopics posts GetTopicListV2 with is_essence "1", type "0" and lastTopicId
 * as the paging cursor, and TopicLoadCallback handles the reply. The adapter is given the topics
 * list and EssenceHandler. buildDeleteJson reads the topic at selectedPosition, so that index must
 * be set before a delete is sent.
 */
package com.lanlelia.nvchuang.community;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.community.used.CommunityTopicModel;
import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import http.AjaxCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EssenceActivity extends BaseActivity2 implements OnClickListener,XListView.IXListViewListener {

	View loadingLayout;	
	View loadFailLayout;
	private TextView failText;
	RelativeLayout noDataLayout;
	XListView listView;
	/**
	 * Paging cursor: "0" asks for the first page; otherwise it holds the id of the last loaded
	 * topic.
	 */
	String lastTopicId;
	private static String typeFilter = "0";
	private String communityId;	
	List<CommunityTopicModel> topics;
	MultipleTypeTopicAdapter adapter;
	/**
	 * Index into topics that buildDeleteJson reads; it must be within the list when a delete is
	 * built.
	 */
	int selectedPosition;
	
	public static String EXTRA_COMMUNITY_ID = "community_id";
	
    /**
     * While true, every list request is logged at error level under the tag dev.
     */
    boolean debugMode = true;
	private static String essenceFlag = "1";
	private Handler handler = new EssenceHandler(EssenceActivity.this);
	
	AjaxCallBack<String> deleteCallback = new DeleteCallback(EssenceActivity.this);
	AjaxCallBack<String> supportCallback = new SupportCallback(EssenceActivity.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activities_view);
		initViews();
		loadTopics();
	}

	private void initViews() {
		
		lastTopicId = "0";
		loadingLayout = findViewById(R.id.loading_layout);		
		loadFailLayout = findViewById(R.id.loading_fail_layout);
		failText = (TextView) findViewById(R.id.fail_txt);
		noDataLayout = (RelativeLayout) findViewById(R.id.no_data_rl);
		Button leftBtn = (Button) findViewById(R.id.left_btn);
		TextView middleView = (TextView) findViewById(R.id.middle_tv);
		Button rightBtn = (Button) findViewById(R.id.right_btn);
		leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
		leftBtn.setOnClickListener(this);
		middleView.setText("精华");
		listView = (XListView) findViewById(R.id.activities_lv);
		listView.setPadding(0, 0, 0, 0);
		listView.setCanRefresh(true);
		// Load-more is switched off on the list, while pull-to-refresh stays on.
		listView.setCanLoadMore(false);
		listView.setXListViewListener(this);
		Button publishButton = (Button) findViewById(R.id.activities_publish_activity_btn);
		publishButton.setVisibility(View.GONE);
		
		topics = new ArrayList<CommunityTopicModel>();
		adapter = new MultipleTypeTopicAdapter(EssenceActivity.this, handler);
		listView.setAdapter(adapter);
		adapter.setTopics(topics);
		
		// Without a community_id extra, topics of community "0" are requested.
		if (getIntent().getStringExtra(EXTRA_COMMUNITY_ID) != null) {
			communityId = getIntent().getStringExtra(EXTRA_COMMUNITY_ID);	
		}else {
			communityId = "0";
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_btn:
			EssenceActivity.this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		// Resetting the cursor to "0" reloads from the first page.
		lastTopicId = "0";
		loadTopics();
	}

	@Override
	public void onLoadMore() {
		// The cursor moves to the last loaded topic's id; with an empty list or a null id it keeps
		// its previous value.
		if (topics.size() > 0 && topics.get(topics.size()-1).getTopicId() != null) {
			lastTopicId = topics.get(topics.size()-1).getTopicId();
		}
		loadTopics();
	}

	private void loadTopics() {
		try {
			 TopicLoadCallback topicLoadCallback = new TopicLoadCallback(EssenceActivity.this);
			 JSONObject jsonObject = new JSONObject();
		     jsonObject.put("action", "GetTopicListV2");
		     jsonObject.put("community_id", communityId);
		     jsonObject.put("user_id", MyApplication.getUid());
		     jsonObject.put("type", typeFilter);
		     jsonObject.put("topic_id", lastTopicId);
		     jsonObject.put("is_essence", essenceFlag);
		     if (debugMode) {
				Log.e("dev", "jsonObject : " + jsonObject);
			}
		     HttpRequest.post(jsonObject.toString(), topicLoadCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens a confirmation dialog that cannot be cancelled; its confirm listener receives this
	 * activity and the dialog itself.
	 */
	final void showDeleteDialog(){
		ConfirmDialog diaDialog = new ConfirmDialog(EssenceActivity.this,"提示", "删除该话题？","取消", "确定");
		diaDialog.setCancelable(false);
		diaDialog.setCanceledOnTouchOutside(false);
		diaDialog.setOnCancelListener(null);
		diaDialog.show();
		diaDialog.setOnConfirmListener(new DeleteTopicListener(EssenceActivity.this,diaDialog));
	}
	
	public String buildDeleteJson() throws JSONException{
    	JSONObject jsonObject = new JSONObject();
    	jsonObject.put("action", "deleteTopic");
    	jsonObject.put("user_id", MyApplication.getUid());
    	// Throws IndexOutOfBoundsException if selectedPosition falls outside topics.
    	jsonObject.put("topic_id", topics.get(selectedPosition).getTopicId());
    	return jsonObject.toString();
    }	
	
	final void sendDelete(String json){
		sendRequest("", json, deleteCallback);
	}
	
	public String buildSupportJson(String topicId , int supportStatus) throws JSONException{
    	JSONObject jsonObject = new JSONObject();
    	jsonObject.put("action", "topicSupportset");
    	jsonObject.put("topic_id", topicId);
    	jsonObject.put("user_id", MyApplication.getUid());
    	// supportStatus is sent as a JSON number, exactly as the caller passes it.
    	jsonObject.put("support_status", supportStatus);
    	return jsonObject.toString();
    }
	
	final void sendSupport(String json){
		sendRequest("", json, supportCallback);
	}
}
