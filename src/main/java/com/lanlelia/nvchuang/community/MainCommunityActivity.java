/*
 * Shows one community's header and a pull-to-refresh list of its topics. onCreate reads the
 * community model from the launching intent, and initViews then builds the header and the adapter
 * and sends the first topic-list request. Requests are JSON strings passed to sendRequest.
 * Refresh, load-more and newer-topic loads differ only in which callback object receives the
 * reply. Locally published topics are inserted as placeholders, and deletion works through
 * deleteTopicId, a confirm dialog and buildDeleteRequest.
 */
package com.lanlelia.nvchuang.community;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlelia.nvchuang.community.used.CloudCommnunityModel;
import com.lanlelia.nvchuang.community.used.CommunityTopicModel;
import com.lanlelia.nvchuang.community.used.CommunityTopicUserModel;
import com.lanlelia.nvchuang.community.used.PublishTopicModel;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import http.AjaxCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 创客社区-主页
 *
 */

public class MainCommunityActivity extends BaseActivity2 implements
		View.OnClickListener {
	/**
	 * Read from the intent extra "model" in initFromIntent. Every later use reads its name, id,
	 * logo or member count, so the extra must be present.
	 */
	CloudCommnunityModel communityModel;

	private ImageView headImage;
	LinearLayout loadingLayout;
	PullToRefreshListView topicListView;
	private DisplayImageOptions imageOptions;

	TextView nameView;
	TextView memberView;
	TextView subtitleView;
	SimpleDateFormat dateFormat;

	private RelativeLayout settingsLayout;

	// 话题集合
	List<CommunityTopicModel> topicList;
	// 置顶话题集合
	List<CommunityTopicModel> stickyTopicList;
	CommunityTopicAdapter topicAdapter;

	/**
	 * Static flag that onResume only clears, and only when initialized is false.
	 */
	public static boolean isForeground = false;

	/**
	 * Static reference assigned in initFromIntent, which gives other classes access to the latest
	 * created screen.
	 */
	public static MainCommunityActivity instance = null;
	/**
	 * Set to true in initFromIntent and back to false in onPause, so the onResume that follows a
	 * pause sees false.
	 */
	private boolean initialized = false;
	public static String communityName;
	/**
	 * When true, the next onResume reloads the community logo once and then resets this flag.
	 */
	boolean needRefresh;

	// 待删除话题的id
	String deleteTopicId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.main_community);
		// Must run before initViews, which reads communityModel and imageOptions.
		initFromIntent();
		initViews();
	}

	public void initFromIntent() {
		instance = this;
		communityModel = (CloudCommnunityModel) getIntent()
				.getSerializableExtra("model");
		communityName = communityModel.getName();
		initialized = true;
		// Uses the same default picture for loading, empty URI and failure, caches in memory and
		// on disk, and fades images in over 300 ms.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.defaultpic)
				.showImageForEmptyUri(R.mipmap.defaultpic)
				.showImageOnFail(R.mipmap.defaultpic)
				.cacheInMemory(true).cacheOnDisc(true).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();
	}

	public void initViews() {
		// Minute-precision format, used only for the timestamp of placeholder topics.
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		// 中间标题
		TextView topNameTv = (TextView) findViewById(R.id.middle_tv);
		topNameTv.setText(communityModel.getName());

		Button backBtn = (Button) findViewById(R.id.left_btn);
		Button publishBtn = (Button) findViewById(R.id.right_btn);
		backBtn.setBackgroundResource(R.drawable.nv_back_selector);
		publishBtn.setBackgroundResource(R.drawable.publish_selector_btn);
		backBtn.setOnClickListener(this);
		publishBtn.setOnClickListener(this);

		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);

		topicListView = (PullToRefreshListView) findViewById(R.id.main_community_topic_lv);
		View headView = View.inflate(this, R.layout.main_community_head, null);

		headImage = (ImageView) headView
				.findViewById(R.id.main_cloud_commnunity_list_item_img);
		nameView = (TextView) headView
				.findViewById(R.id.main_cloud_commnunity_list_item_name);
		memberView = (TextView) headView
				.findViewById(R.id.main_cloud_commnunity_list_item_member);
		settingsLayout = (RelativeLayout) headView.findViewById(R.id.r1);
		// The header is added to the inner ListView before setAdapter, which older Android
		// versions require.
		listView = topicListView.getRefreshableView();
		listView.addHeaderView(headView);

		stickyTopicList = new ArrayList<CommunityTopicModel>();

		// topicHandler is a field initializer, so it already exists when onCreate reaches this
		// line.
		topicAdapter = new CommunityTopicAdapter(this, topicHandler);
		listView.setAdapter(topicAdapter);
		// The adapter starts out showing stickyTopicList, which is empty at this point.
		topicAdapter.setTopics(stickyTopicList);
		// BOTH enables pull-down and pull-up. RefreshListener decides which load each gesture
		// starts.
		topicListView.setMode(PullToRefreshBase.Mode.BOTH);

		// Initialises the shared ImageLoader with a default configuration only if it has not been
		// set up yet.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this).build();
			ImageLoader.getInstance().init(configuration);
		}
		ImageLoader.getInstance()
				.displayImage(communityModel.getLogoImg(), headImage, imageOptions);
		nameView.setText(communityModel.getName());
		memberView.setText("成员数：" + communityModel.getMemberCount());

		subtitleView = (TextView) findViewById(R.id.header_htv_subtitle);

		settingsLayout.setOnClickListener(this);

		topicListView.setOnRefreshListener(new RefreshListener(this));
		try {
			// The first load uses lastTopicId "0" as the cursor. A JSONException is only printed,
			// which leaves the list empty.
			loadMoreTopics(buildTopicListRequest());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// 供外部类调用私有方法addPublishingTopic
	static void addPublishingTopic(MainCommunityActivity activity, int type,
			String status, PublishTopicModel topicModel) {
		activity.addPublishingTopic(type, status, topicModel);
	}

	/**
	 * Builds a placeholder topic from the current user and the publish data. Its id and counters
	 * are "0", and its status text depends on status: "1" shows the publishing text, anything else
	 * shows the retry text.
	 */
	private void addPublishingTopic(int type, String status,
			PublishTopicModel topicModel) {
		CommunityTopicModel addTopicModel = new CommunityTopicModel();
		CommunityTopicUserModel userModel = new CommunityTopicUserModel();
		userModel.setUserId(MyApplication.getUid());
		userModel.setName(MyApplication.getNickname());
		if ("1".equals(status)) {
			userModel.setStatusText("正在发布...");
		} else {
			userModel.setStatusText("点击重发");
		}
		userModel.setHeadUrl(MyApplication.getLoginUser().getIcon());
		userModel.setCompany(MyApplication.getLoginUser().getCompany());
		userModel.setPosition(MyApplication.getLoginUser().getJob());

		addTopicModel.setUser(userModel);
		addTopicModel.setTitle(topicModel.getTitle());
		addTopicModel.setContent(topicModel.getContent());
		addTopicModel.setCommentCount("0");
		addTopicModel.setPraiseCount("0");
		addTopicModel.setPraiseStatus("0");
		addTopicModel.setTopStatus("0");
		addTopicModel.setTime(dateFormat.format(System.currentTimeMillis()));
		addTopicModel.setTopicId("0");
		addTopicModel.setCommunityId(topicModel.getCommunityId());

		addTopicModel.setCommunityId(topicModel.getCommunityId());
		// The images field is a JSON string that is parsed into a list using the type supplied by
		// TopicListTypeHelper.
		List imageList = (List) JsonParser.fromJson(
				topicModel.getImages(),
				new TopicListTypeHelper(this)
						.getType());
		addTopicModel.setPics(imageList);
		addTopicModel.setVideoUrl(topicModel.getVideoUrl());
		addTopicModel.setStatus(status);
		// Type 0 targets topicList and any other type targets stickyTopicList. The new item goes
		// before the first entry whose status is "0". For example, with statuses ["1","0","0"] it
		// lands at index 1. If no entry has status "0" it is appended, and an empty list gets it
		// at index 0.
		if (type == 0) {
			if (topicList.size() > 0) {
				for (int i = 0; i < topicList.size(); i++) {
					if (topicList.get(i).getStatus().equals("0")) {
						topicList.add(i, addTopicModel);
						return;
					}
				}
				topicList.add(addTopicModel);
			} else {
				topicList.add(0, addTopicModel);
			}
		} else {
			if (stickyTopicList.size() > 0) {
				for (int i = 0; i < stickyTopicList.size(); i++) {
					if (stickyTopicList.get(i).getStatus().equals("0")) {
						stickyTopicList.add(i, addTopicModel);
						return;
					}
				}
				stickyTopicList.add(addTopicModel);
			} else {
				stickyTopicList.add(0, addTopicModel);
			}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.r1:
			// 跳转到社区设置页
			Intent settingsIntent = new Intent();
			settingsIntent.setClass(MainCommunityActivity.this,
					MainCommunitySetActivity.class);
			// The settings screen receives the whole community model, not just its id.
			settingsIntent.putExtra("model", communityModel);
			startActivity(settingsIntent);

			break;
		case R.id.left_btn:
			finish();
			break;
		case R.id.right_btn:
			openPublishActivity();
			break;

		default:
			break;
		}
	}

	private void openPublishActivity() {
		Intent intent = new Intent();
		intent.setClass(MainCommunityActivity.this,
				PublishTopicActivity.class);
		// The publish screen only needs the community id. The bottom-slide animation matches its
		// entry transition.
		intent.putExtra("community_id", communityModel.getId());
		startActivity(intent);
		overridePendingTransition(R.anim.push_bottom_in,
				R.anim.push_bottom_out);
	}

	/**
	 * Confirm and cancel are separate listener objects that hold this activity. The confirm path
	 * is what uses deleteTopicId.
	 */
	final void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.hint);
		builder.setMessage("确定删除该话题?");
		builder.setNegativeButton(R.string.button_cancel,
				new CancelDeleteListener(this));
		builder.setPositiveButton(R.string.button_ok,new ConfirmDeleteListener(this));
		builder.show();
	}

	/**
	 * topic_id carries lastTopicId as the paging cursor. user_id is added only when a user is
	 * logged in, so anonymous requests omit it.
	 */
	public String buildTopicListRequest() throws JSONException {
		JSONObject data = new JSONObject();
		data.put("action", "getTopicList");
		data.put("community_id", communityModel.getId());
		data.put("topic_id", lastTopicId);
		if (MyApplication.getLoginUser() != null) {
			data.put("user_id", MyApplication.getUid());
		}
		return data.toString();
	}

	/**
	 * 建立话题点赞状态请求数据
	 */
	public String buildSupportRequest(String topicId, int type)
			throws JSONException {
		// type is sent unchanged as support_status.
		JSONObject data = new JSONObject();
		data.put("action", "topicSupportset");
		data.put("topic_id", topicId);
		data.put("user_id", MyApplication.getUid());
		data.put("support_status", type);
		return data.toString();
	}

	int loadedCount;
	/**
	 * Refresh and load-more share the same request format and differ only in their callback. The
	 * first argument is always an empty string.
	 */
	final void refreshTopics(String request) {
		sendRequest("", request, refreshCallback);
	}

	final void loadMoreTopics(String request) {
		sendRequest("", request, loadMoreCallback);
	}

	public String buildDeleteRequest() throws JSONException {
		JSONObject data = new JSONObject();
		data.put("action", "deleteTopic");
		data.put("user_id", MyApplication.getUid());
		data.put("topic_id", deleteTopicId);
		return data.toString();
	}

	/**
	 * Created with this activity. onDestroy unregisters it.
	 */
	private BroadcastReceiver topicReceiver = new TopicBroadcastReceiver(this);
	@SuppressLint("HandlerLeak")
	private Handler topicHandler = new TopicHandler(this);

	/**
	 * Callback objects are created together with the activity and hold a reference to it.
	 */
	AjaxCallBack<String> refreshCallback = new RefreshCallBack(this);

	AjaxCallBack<String> loadMoreCallback = new LoadMoreCallBack(this);

	AjaxCallBack<String> newerTopicCallback = new NewerTopicCallBack(this);

	final void loadNewerTopics(String request) {
		sendRequest("", request, newerTopicCallback);
	}

	/**
	 * lastTopicId starts at "0" for the first page. pageSize is the page length of 20.
	 */
	int pageSize = 20;
	String lastTopicId = "0";

	@Override
	public void onResume() {
		super.onResume();
		onBaseResume();
		// Clears isForeground only when resuming after a pause, since onCreate has already set
		// initialized to true.
		if (!initialized) {
			if (isForeground) {
				try {
					isForeground = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// 需要时重新加载社区头像
		if (needRefresh) {
			// Reloads the logo from communityModel, which may have changed while another screen
			// was open.
			ImageLoader.getInstance().displayImage(
					communityModel.getLogoImg(), headImage, imageOptions);
			needRefresh = false;
		}
	}

	ListView listView;

	@Override
	protected void onPause() {
		super.onPause();
		initialized = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so that case is caught and only printed.
		try {
			unregisterReceiver(topicReceiver);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
}
