/*
 * Lists the members of the community passed in the "model" extra. initViews sets up a
 * pull-to-refresh list with its adapter and sends a getCommunityUserList request, whose reply is
 * handled by memberCallback. Tapping an item opens the contact detail screen for the matching
 * entry in members. The reload link and the refresh listener are separate classes that each hold
 * this activity.
 */
package com.lanlelia.nvchuang.community;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlelia.nvchuang.community.used.CloudCommnunityModel;
import com.lanlelia.nvchuang.community.used.GetCommunityUserListModel;
import com.lanlelia.nvchuang.community.used.MemberListCloudCommnityAdapter;
import com.lanlelia.nvchuang.contact.ContactDetailActivity;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import http.AjaxCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberCommunityListActivity extends  BaseActivity2 implements View.OnClickListener, AdapterView.OnItemClickListener{
	
	CloudCommnunityModel community;
	AjaxCallBack<String> memberCallback = new MemberCallback(this);
	
	PullToRefreshListView listView;
	private ListView innerListView;
	
	LinearLayout loadingLayout;
	LinearLayout failLayout;
	TextView failText;
	private TextView reloadText;
	MemberListCloudCommnityAdapter memberAdapter;
	/**
	 * Starts empty; onItemClick indexes into it, so its order has to match the adapter's rows.
	 */
	List<GetCommunityUserListModel> members;
	
	String lastRequestId;
	/**
	 * Sent as topic_id in every member-list request; it starts at 0.
	 */
	int topicId = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.member_list_cloud_community_view);
		initViews();
	}
	
	public void initViews(){
		try {
			community = (CloudCommnunityModel) getIntent().
					 getSerializableExtra("model");
			
			Button topLeftButton = (Button) findViewById(R.id.left_btn);
			 
			TextView titleText = (TextView) findViewById(R.id.middle_tv);
			topLeftButton.setBackgroundResource(R.drawable.nv_back_selector);
			titleText.setText(R.string.cloud_community_member_list);
			topLeftButton.setOnClickListener(this);
			listView = (PullToRefreshListView) findViewById(R.id.more_cloud_community_lv);
			loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
			failLayout = (LinearLayout) findViewById(R.id.loading_fail_layout);
			failText = (TextView) findViewById(R.id.fail_txt);
			reloadText = (TextView) findViewById(R.id.reload_txt);
			reloadText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			reloadText.setOnClickListener(new ReloadClickListener(this));
			
			innerListView = listView.getRefreshableView();
			
			// Refresh is allowed only by pulling down from the top of the list.
			listView.setMode(Mode.PULL_FROM_START);
			
			members = new ArrayList<GetCommunityUserListModel>();
			memberAdapter = new MemberListCloudCommnityAdapter(this);
			
			innerListView.setAdapter(memberAdapter);
			innerListView.setOnItemClickListener(this);
			
			listView.setOnRefreshListener(new MemberRefreshListener(this));
			// JSON errors are caught here so the request failure cannot abort the view setup
			// above.
			try {
				requestMemberList(buildMemberListJson());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取社群成员列表
	 * 
	 * @throws JSONException
	 */
	public String buildMemberListJson() throws JSONException {

		JSONObject jsonObj = new JSONObject();
		jsonObj.put("action", "getCommunityUserList");
		jsonObj.put("community_id", community.getId());
		jsonObj.put("topic_id", topicId);
		return jsonObj.toString();
	}
	final	void requestMemberList(String data) {
		sendRequest("", data, memberCallback);
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			Intent intent = new Intent();
			intent.setClass(this, ContactDetailActivity.class);
			// The refreshable list puts its header at position 0, so position 1 maps to members
			// index 0; an index out of range throws and the catch swallows it.
			intent.putExtra("friend_id", members.get(position-1).getUserId());
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void onClick(View v) {
		// Only the back button is handled; any other id does nothing.
		switch(v.getId()){
		case R.id.left_btn:
			this.finish();
			break;
		}
	}
	
}
