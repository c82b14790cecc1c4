/*
 * Shows one community: a header with its logo, name, member count, join state, level, sign-in
 * button, menu row and up to two child communities, above a paged topic list. initViews builds the
 * views, dialogs and a broadcast receiver, and showCommunity then sends several independent HTTP
 * posts for level data, menu, topics and child communities. Each post gets its own callback object
 * that holds the fragment, and the static bridge methods let those other classes reach private
 * methods such as bindSign, bindHeaderMenu and bindChildCommunities. Topic paging is a cursor,
 * lastTopicId: "0" asks for the first page, and the last loaded topic's id asks for the next one.
 */
package com.lanlelia.nvchuang.community;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlelia.nvchuang.common.CustomCommitDialog;
import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.community.used.CloudCommnunityModel;
import com.lanlelia.nvchuang.community.used.CommunityTopicModel;
import com.lanlelia.nvchuang.community.used.CommunityTopicUserModel;
import com.lanlelia.nvchuang.community.used.CustomProDialog;
import com.lanlelia.nvchuang.community.used.PublishTopicModel;
import com.lanlelia.nvchuang.jiang.WebViewActivity;
import com.lanlelia.nvchuang.model.HeaderMenuModel;
import com.lanlelia.nvchuang.model.SignModel;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.LevelBackgroundUtils;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

import http.AjaxCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Handles clicks on the header views through onClick, and pull-to-refresh and load-more on the
 * topic list through onRefresh and onLoadMore.
 */
public class NewMainCommunityFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener {
	private View rootView;
	/**
	 * Static, so it is shared by every instance. onResume reads it, and when it is set on a resume
	 * that follows a pause, it is cleared and a full refresh runs.
	 */
	public static boolean needRefresh = false;
	TextView statusText;
	DisplayImageOptions imageOptions;
	public CustomProDialog progressDialog;
	LinearLayout loadingLayout;
	XListView topicListView;
	NewCommunityTopicAdapter topicAdapter;
	CustomCommitDialog commitDialog;
	private LinearLayout menuLayout;
	private TextView firstChildText;
	private TextView secondChildText;
	LinearLayout childLayout;
	private RelativeLayout levelLayout;
	TextView levelIconText;
	TextView levelNameText;
	ProgressBar levelProgress;
	RelativeLayout signLayout;
	TextView signNameText;
	private LinearLayout settingLayout;
	/**
	 * Set by showCommunity from the current community's name. Being static, it holds whichever
	 * community was shown last.
	 */
	public static String communityName;
	TextView memberText;
	TextView topicCountText;
	ImageView communityImage;
	TextView communityNameText;
	/**
	 * Sent as topic_id by buildDeleteRequest. It starts empty and showCommunity resets it to "0".
	 */
	String deleteTopicId;
	CloudCommnunityModel community;
	SimpleDateFormat timeFormat;
	private View loadingFailLayout;
	private TextView failText;
	SimpleDateFormat dayFormat;
	private boolean visible;
	/**
	 * Paging cursor sent as topic_id. "0" requests the first page.
	 */
	String lastTopicId;
	int pageSize;
	/**
	 * Kept as raw strings from the last bindSign so showExpDialog can show them. Both stay null
	 * until that first bind, and the dialog is skipped while either is null.
	 */
	String expValue;
	String expMax;
	boolean signed;
	boolean refreshing;
	int itemCount;
	boolean hasMore;
	String keyword;
	boolean isLoading;
	int pageIndex;
	List<CommunityTopicModel> topics;
	List<CommunityTopicModel> essenceTopics;
	/**
	 * Static request filters sent as type and is_essence with every topic-list request, shared by
	 * all instances.
	 */
	private static String topicType = "0";
	private static String essenceFilter = "0";
	private BroadcastReceiver updateReceiver;
	
	/**
	 * Only creates the receiver here. initViews registers it with the activity, and onDestroy
	 * unregisters it.
	 */
	public NewMainCommunityFragment() {
		super();
		hasMore = false;
		visible = false;
		this.deleteTopicId = "";
		this.lastTopicId = "0";
		this.pageSize = 20;
		this.keyword = "";
		updateReceiver = new CommunityUpdateReceiver(this);
	}

	/**
	 * These static bridges forward to private instance methods, so classes that only hold a
	 * fragment reference can call them.
	 */
	static void addTopic(NewMainCommunityFragment fragment, int topicType, String imgStatus, PublishTopicModel model) {
		fragment.addTopic(topicType, imgStatus, model);
	}

	static void bindSign(NewMainCommunityFragment fragment, SignModel model) {
		fragment.bindSign(model);
	}

	static void bindHeaderMenu(NewMainCommunityFragment fragment, List list) {
		fragment.bindHeaderMenu(list);
	}

	static void bindChildCommunities(NewMainCommunityFragment fragment, JSONObject data) {
		fragment.bindChildCommunities(data);
	}

	static void openWebView(NewMainCommunityFragment fragment, String url) {
		fragment.openWebView(url);
	}

	static void sendSupport(NewMainCommunityFragment fragment, String param) {
		fragment.sendSupport(param);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtil.log("new main community", "onCreateView()");
		// Inflated without a parent, so the layout's own root attributes decide its size.
		rootView = View.inflate(getContext(), R.layout.new_main_community, null);
		initViews(rootView);
		return rootView;
	}

	public void initViews(View rootView) {
		// All setup runs in one try block. An exception stops setup at that point and is only
		// printed, so every field after the failing step stays null.
		try {
			signed = false;
			// The dialog theme is looked up by name at runtime, so it resolves against whatever
			// package is running.
			commitDialog = new CustomCommitDialog(getContext(), getResources().getIdentifier("Theme_dialog", "style", getContext().getPackageName()));
			commitDialog.setCanceledOnTouchOutside(false);
			commitDialog.setCancelable(false);
			progressDialog = new CustomProDialog(getContext(), getResources().getIdentifier("Theme_dialog", "style", getContext().getPackageName()));
			// Set true on first creation so the first onResume does not trigger an extra refresh.
			// Only onPause turns it off.
			visible = true;
			imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.defaultpic).showImageForEmptyUri(R.mipmap.defaultpic).showImageOnFail(R.mipmap.defaultpic)
					.cacheInMemory(true).cacheOnDisc(true).cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300)).build();
			timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm",
					Locale.CHINA);
			dayFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
			// Every action except the last two is the application package prefix plus a suffix.
			// Registration uses the activity, so the receiver has to be unregistered in onDestroy.
			IntentFilter filter = new IntentFilter();
			filter.addAction(MyApplication.packagePrefix + "action.count");
			filter.addAction(MyApplication.packagePrefix + "action.comment");
			filter.addAction(MyApplication.packagePrefix + "action.support.count");
			filter.addAction(MyApplication.packagePrefix + "action.not.exist");
			filter.addAction(MyApplication.packagePrefix + "action.read.count");
			filter.addAction(MyApplication.packagePrefix + "action.add.topic");
			filter.addAction(MyApplication.packagePrefix + "action.add.result");
			filter.addAction(MyApplication.packagePrefix + "action.c.name");
			filter.addAction(MyApplication.packagePrefix + "action.c.introduce");
			filter.addAction(MyApplication.packagePrefix + "action.c.icon");
			filter.addAction(MyApplication.packagePrefix + "my.community.data");
			filter.addAction(MyApplication.packagePrefix + "action.comment.delete");
			filter.addAction(MyApplication.updateAction);
			filter.addAction(NewCloudCommunityFragment.refreshSignDataAction);
			getActivity().registerReceiver(updateReceiver, filter);
			loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
			loadingFailLayout = rootView.findViewById(R.id.loading_fail_layout);
			failText = (TextView)rootView.findViewById(R.id.fail_txt);
			failText.setOnClickListener(new RetryClickListener2(this));
			topicListView = (XListView) rootView.findViewById(R.id.main_community_topic_lv);
			// The header is a separate layout added to the list as a header view, so it scrolls
			// with the topics.
			View headView = View.inflate(getContext(), R.layout.new_main_community_head, null);
			communityImage = (ImageView)headView.findViewById(R.id.main_cloud_commnunity_list_item_img);
			communityNameText = (TextView)headView.findViewById(R.id.main_cloud_commnunity_list_item_name);
			memberText = (TextView)headView.findViewById(R.id.main_cloud_commnunity_list_item_member);
			topicCountText = (TextView)headView.findViewById(R.id.main_cloud_commnunity_list_item_topic_counts_tv);
			settingLayout = (LinearLayout)headView.findViewById(R.id.r1);
			menuLayout = (LinearLayout)headView.findViewById(R.id.new_main_community_head_menu_ll);
			childLayout = (LinearLayout)headView.findViewById(R.id.new_main_community_head_child_layout_ll);
			TextView moreChildText = (TextView)headView.findViewById(R.id.more_child_community_tv);
			firstChildText = (TextView)headView.findViewById(R.id.child_community_name_first_tv);
			secondChildText = (TextView)headView.findViewById(R.id.child_community_name_second_tv);
			// Stays hidden until bindChildCommunities finds at least one child.
			childLayout.setVisibility(View.GONE);
			levelLayout = (RelativeLayout)headView.findViewById(R.id.level_rl);
			levelIconText = (TextView)headView.findViewById(R.id.level_icon_tv);
			levelNameText = (TextView)headView.findViewById(R.id.level_name_tv);
			levelProgress = (ProgressBar)headView.findViewById(R.id.level_progress_pb);
			signLayout = (RelativeLayout)headView.findViewById(R.id.sign_rl);
			signNameText = (TextView)headView.findViewById(R.id.sign_name_tv);
			community = new CloudCommnunityModel();
			statusText = (TextView) headView.findViewById(R.id.main_cloud_community_status_tv);
			topicListView.setCanRefresh(true);
			topicListView.setCanLoadMore(true);
			topicListView.setXListViewListener(this);
			topicListView.addHeaderView(headView);
			essenceTopics = new ArrayList<>();
			topics = new ArrayList<>();
			// The handler field is assigned in its declaration, and field initializers run before
			// any constructor body, so it is already set when the adapter gets it here.
			topicAdapter = new NewCommunityTopicAdapter(getContext(), handler);
			topicListView.setAdapter(topicAdapter);
			topicAdapter.setTopics(topics);
			// ImageLoader has to be initialized before any displayImage call. Default settings are
			// used only when no other code has initialized it yet.
			if (!ImageLoader.getInstance().isInited()) {
				ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getContext()).build();
				ImageLoader.getInstance().init(configuration);
			}
			settingLayout.setOnClickListener(this);
			statusText.setOnClickListener(this);
			levelLayout.setOnClickListener(this);
			signLayout.setOnClickListener(this);
			moreChildText.setOnClickListener(this);
			firstChildText.setOnClickListener(this);
			secondChildText.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Expects community to be filled in already, since initViews only creates an empty model. Join
	 * status "1" counts as a member: the level and sign rows are shown and the status text is
	 * hidden. Any other value, including null, shows the "apply to join" text.
	 */
	final void showCommunity() {
		try {
			communityName = community.getName();
			Intent intent = new Intent(MyApplication.communityStatusAction);
			if (community.getJoinStatus() != null
					&& "1".equals(community.getJoinStatus())) {
				statusText.setVisibility(View.GONE);
				statusText.setText("发布话题");
				levelLayout.setVisibility(View.VISIBLE);
				signLayout.setVisibility(View.VISIBLE);
				intent.putExtra("is_show", true);
			} else {
				statusText.setVisibility(View.VISIBLE);
				statusText.setText("申请加入");
				levelLayout.setVisibility(View.GONE);
				signLayout.setVisibility(View.GONE);
				intent.putExtra("is_show", false);
			}
			intent.putExtra("id", community.getId());
            // The broadcast is sticky, so receivers that register later still get this community's
            // id and whether is_show is true.
            getActivity().sendStickyBroadcast(intent);
			// Appends an image-processing query to the logo URL to request a 160×160 version.
			ImageLoader.getInstance().displayImage(community.getLogoImg() + "?imageView2/1/w/160/h/160", communityImage, imageOptions);
			communityNameText.setText(community.getName());
			memberText.setText("成员：" + community.getMemberCount());
			loadLevelData();
			loadMenu();
			deleteTopicId = "0";
			try {
				// Uses whatever lastTopicId holds. It is "0" unless onLoadMore has moved it, and
				// this method does not reset it.
				requestTopicList(buildTopicListRequest());
                loadChildCommunities();
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
			if (topicListView != null) {
				// Scrolls back to the header so a newly shown community opens at the top.
				topicListView.setSelection(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a local placeholder topic for a post the user is publishing, using the current user's
	 * id, nickname and icon, zero counts and the current time. imgStatus "1" labels it as being
	 * published, and any other value labels it as tap to resend.
	 */
	private void addTopic(int topicType, String imgStatus, PublishTopicModel model) {
		try {
			CommunityTopicModel topic = new CommunityTopicModel();
			CommunityTopicUserModel user = new CommunityTopicUserModel();
			user.setUserId(MyApplication.getUid());
			user.setName(MyApplication.getNickname());
			if ("1".equals(imgStatus)) {
				user.setStatusText("正在发布...");
				user.setLabel("");
			} else {
				user.setStatusText("点击重发");
				user.setLabel("");
			}
			user.setRemark("");
			user.setHeadUrl(MyApplication.getLoginUser().getIcon());
			topic.setUser(user);
			topic.setTopicId(model.getTopicId());
			topic.setCommunityId(model.getCommunityId());
			topic.setCommentCount("0");
			topic.setPraiseCount("0");
			topic.setReadCount("0");
			topic.setEssence("0");
			// The current time in milliseconds is formatted as a date.
			topic.setTime(timeFormat.format(System.currentTimeMillis()));
			topic.setPraiseStatus("0");
			topic.setContent(model.getContent());
			topic.setContent(model.getContent());
			// The images string from the publish model is parsed as JSON into the topic's picture
			// list, using the gson instance the base class provides.
			topic.setPics(this.gson.fromJson(model.getImages(), new TopicListTypeToken2(this).getType()));
			topic.setTitle(model.getTitle());
			topic.setStatus(imgStatus);
			// Type 0 goes into essenceTopics and any other type into topics. The new topic is
			// inserted just before the first entry whose isTop is "0", so pinned entries stay
			// above it. If every entry is pinned, the new topic goes last. A
			// null isTop throws, and the catch swallows it.
			if (topicType == 0) {
				if (essenceTopics.size() > 0) {
					for (int i = 0; i < essenceTopics.size(); i++) {
						if (essenceTopics.get(i).getTopStatus().equals("0")) {
							essenceTopics.add(i, topic);
							return;
						}
					}
					essenceTopics.add(topic);
					return;
				}
				essenceTopics.add(0, topic);
				return;
			}
			if (topics.size() > 0) {
				for (int i = 0; i < topics.size(); i++) {
					if (topics.get(i).getTopStatus().equals("0")) {
						topics.add(i, topic);
						return;
					}
				}
				topics.add(topic);
				return;
			}
			topics.add(0, topic);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		try {
			Intent intent;
			// Each clickable header view set up in initViews reaches this switch. Exceptions from
			// any branch are printed and then ignored.
			switch (v.getId()) {
				case R.id.level_rl:
					showExpDialog();
					break;
				case R.id.main_cloud_community_status_tv:
					// Members get the publish screen with a slide-up transition. Non-members send
					// a join request instead.
					if (community.getJoinStatus() != null
							&& "1".equals(community.getJoinStatus())) {
						intent = new Intent();
						intent.setClass(getContext(), PublishTopicActivity.class);
						intent.putExtra("community_id", community.getId());
						startActivity(intent);
						getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
						return;
					}
					try {
						sendApply(buildApplyRequest());
						return;
					} catch (JSONException e2) {
						e2.printStackTrace();
						return;
					}
				case R.id.r1:
				    intent = new Intent();
				    intent.setClass(getContext(), MainCommunitySetActivity.class);
				    intent.putExtra("model", community);
				    startActivity(intent);
					break;
				case R.id.sign_rl:
					// A first tap disables the button before signing, which blocks repeat taps.
					// Once signed, only community "84" reacts further: an empty sign URL from
					// MyApplication triggers another sign call, and any other URL opens in the web
					// view.
					if (signed) {
						if ("84".equals(community.getId())) {
							if ("".equals(MyApplication.getSignUrl())) {
								signLayout.setEnabled(false);
								sign();
							} else {
								openWebView(MyApplication.getSignUrl());
							}
						}
					} else {
						signLayout.setEnabled(false);
						sign();
					}
					break;
				case R.id.child_community_name_first_tv:
					LogUtil.log("first community", firstChildText.getTag() + "");
					// The tag holds the child model that bindChildCommunities stored, so it stays
					// null until children have loaded.
					if (firstChildText.getTag() != null) {
						openChildCommunity((CloudCommnunityModel) firstChildText.getTag());
					}
					break;
				case R.id.child_community_name_second_tv:
					LogUtil.log("second community", secondChildText.getTag() + "");
					if (secondChildText != null) {
						openChildCommunity((CloudCommnunityModel) secondChildText.getTag());
					}
					break;
				case R.id.more_child_community_tv:
					openMoreCommunity();
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes the parent community's id and join status so the next screen knows the user's
	 * membership in the parent.
	 */
	private void openMoreCommunity() {
		Intent intent = new Intent();
		intent.setClass(getContext(), MoreCommunityActivity.class);
		intent.putExtra(MoreCommunityActivity.parentIdKey, community.getId());
		intent.putExtra(MoreCommunityActivity.isJoinKey, community.getJoinStatus());
		getActivity().startActivity(intent);
	}

	/**
	 * Passes the tapped child model together with the parent's join status, not the child's.
	 */
	private void openChildCommunity(CloudCommnunityModel model) {
		Intent intent = new Intent();
		intent.setClass(getContext(), ChildCommunityActivity.class);
		intent.putExtra(NewMainCommunityActivity.modelExtraKey, model);
		intent.putExtra(NewMainCommunityActivity.joinExtraKey, community.getJoinStatus());
		getActivity().startActivity(intent);
	}

	private void showExpDialog() {
		// Shows the values exactly as the server sent them, for example "45 / 120". The confirm
		// button's listener is replaced each time the dialog is shown.
		if (commitDialog != null && expValue != null && expMax != null) {
			commitDialog.showConfirm("提示",
					"经验值：" + expValue + " / " + expMax,
					"确定", "取消", false);
			commitDialog.getSureBtn().setOnClickListener(new ExpDialogConfirmListener(this));
		}
	}

	private void sign() {
		// The loading dialog appears before the request goes out. onResume cancels it whenever the
		// screen comes back.
		progressDialog.showLoading("");
		try {
			SignCallBack callback = new SignCallBack(this);
			JSONObject param = new JSONObject();
			param.put("current_uid", MyApplication.getUid());
			param.put("community_id", community.getId());
			param.put("action", "signedSetV2");
			HttpRequest.post(param.toString(), callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void openWebView(String url) {
		// Only the empty string is skipped. A null URL passes the check and is put in the intent.
		if (!"".equals(url)) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), WebViewActivity.class);
			intent.putExtra(WebViewActivity.EXTRA_NAME, "");
			intent.putExtra(WebViewActivity.EXTRA_URL, url);
			intent.putExtra(WebViewActivity.EXTRA_TYPE, WebViewActivity.TYPE_WEB);
			getActivity().startActivity(intent);
		}
	}

	/**
	 * Posts a signedGet request for this user and community, with a LevelCallBack built around
	 * this fragment.
	 */
	final void loadLevelData() {
		LogUtil.log("get level data", "");
		try {
			LevelCallBack callback = new LevelCallBack(this);
			JSONObject param = new JSONObject();
			param.put("current_uid", MyApplication.getUid());
			param.put("community_id", community.getId());
			param.put("action", "signedGet");
			HttpRequest.post(param.toString(), callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts a communityMenu request. The callback holds this fragment, and bindHeaderMenu is its
	 * entry point here.
	 */
	private void loadMenu() {
		try {
			MenuCallBack callback = new MenuCallBack(this);
			JSONObject param = new JSONObject();
			param.put("community_id", community.getId());
			param.put("user_id", MyApplication.getUid());
			param.put("action", "communityMenu");
			HttpRequest.post(param.toString(), callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void bindHeaderMenu(List<HeaderMenuModel> models) {
		try {
			// Rebinding removes the old items first, so repeated responses do not stack menu
			// entries.
			if (menuLayout.getChildCount() > 0) {
				menuLayout.removeAllViews();
			}
			// Item width follows the count: more than three server items use two-ninths of the
			// screen, otherwise the screen is split evenly over all items. Example on a 1080 px
			// screen: 5 models give 1080*2/9 = 240, and 2 models give 1080/4 = 270. Anything under
			// 80 px is raised to 80.
			int width = getResources().getDisplayMetrics().widthPixels;
			if (models.size() > 3) {
				width = width * 2 / 9;
			} else {
				width /= models.size() + 2;
			}
			if (width < 80) {
				width = 80;
			}
			// Two fixed items come first, essence and activity, using built-in images. Positions
			// from 2 onward map to models.get(i - 2). A null list throws, and the catch stops the
			// rebuild.
			for (int i = 0; i < models.size() + 2; i++) {
				View view = View.inflate(getContext(), R.layout.main_community_head_menu_item_view, null);
				view.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
				RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.menu_item_rl);
				ImageView iv = (ImageView) view.findViewById(R.id.menu_item_iv);
				TextView tv = (TextView) view.findViewById(R.id.menu_item_tv);
				if (i == 0) {
					ImageLoader.getInstance().displayImage("drawable://2130903157", iv, imageOptions);
					tv.setText(R.string.community_header_menu_essence);
				} else if (1 == i) {
					ImageLoader.getInstance().displayImage("drawable://2130903041", iv, imageOptions);
					tv.setText(R.string.community_header_menu_activity);
				} else {
					HeaderMenuModel model = models.get(i - 2);
					// Appends an image-processing query to request a 30×30 icon.
					ImageLoader.getInstance().displayImage(model.getIcon() + "?imageView2/1/w/30/h/30", iv, imageOptions);
					tv.setText(model.getName());
				}
				// Each listener gets its own position and the whole list, so it can tell the two
				// fixed items apart from server items.
				layout.setOnClickListener(new HeaderMenuClickListener(this, i, models));
				menuLayout.addView(view);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Asks for the communities whose parent_id is this community's id.
	 */
	private void loadChildCommunities() {
		try {
			ChildCommunityCallBack callBack = new ChildCommunityCallBack(this);
			JSONObject param = new JSONObject();
			param.put("parent_id", community.getId());
			param.put("user_id", MyApplication.getUid());
			param.put("action", "getCommunityListV2");
			LogUtil.log("jsonObject",  "" + param);
			HttpRequest.post(param.toString(), callBack);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void bindChildCommunities(JSONObject data) {
		try {
			// count is compared as a string. "0" hides the row, "1" shows one name, and any value
			// that sorts after "1", such as "2" or "10", shows two. An empty count matches no
			// branch and leaves the row visible but unchanged. If the list holds fewer entries
			// than needed, get throws and the catch hides the row.
			if (data.has("count")) {
				if ("0".equals(data.getString("count"))) {
					childLayout.setVisibility(View.GONE);
				} else {
					childLayout.setVisibility(View.VISIBLE);
					if (data.has("list")) {
						// Child models come from the list field through gson and a type token.
						List<CloudCommnunityModel> childModels = this.gson.fromJson(data.getString("list"), new ChildCommunityTypeToken2(this).getType());
						if ("1".equals(data.getString("count"))) {
							secondChildText.setVisibility(View.GONE);
							firstChildText.setText(childModels.get(0).getName());
							firstChildText.setTag(childModels.get(0));
						} else if ("1".compareTo(data.getString("count")) < 0) {
							secondChildText.setVisibility(View.VISIBLE);
							firstChildText.setText(childModels.get(0).getName());
							firstChildText.setTag(childModels.get(0));
							secondChildText.setText(childModels.get(1).getName());
							secondChildText.setTag(childModels.get(1));
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			childLayout.setVisibility(View.GONE);
		}
	}

	private void bindSign(SignModel signModel) {
		// A null model is ignored. Apart from the sign row styling, this method also updates the
		// level name, level icon, the adapter's filter level and the progress bar.
		if (signModel != null) {
			if ("1".equals(signModel.getSignStatus())) {
				signed = true;
				// Signed community "84" stays enabled with the normal style, which is how onClick
				// can react to it again. Other signed communities are disabled and greyed out.
				if ("84".equals(community.getId())) {
					signLayout.setEnabled(true);
					signNameText.setText(getResources().getString(R.string.community_sign_nv_chuang_already));
					signNameText.setTextColor(getResources().getColor(R.color.blue));
					signLayout.setBackgroundResource(R.drawable.main_community_status_bg);
				} else {
					signLayout.setEnabled(false);
					signNameText.setText(getResources().getString(R.string.community_sign_already));
					signNameText.setTextColor(getResources().getColor(R.color.my_info_text_color));
					signLayout.setBackgroundResource(R.drawable.main_community_signed_bg);
				}
			} else {
				signed = false;
				signLayout.setEnabled(true);
				if ("84".equals(community.getId())) {
					signNameText.setText(getResources().getString(R.string.community_sign_nv_chuang_yet));
				} else {
					signNameText.setText(getResources().getString(R.string.community_sign_yet));
				}
				signNameText.setTextColor(getResources().getColor(R.color.blue));
				signLayout.setBackgroundResource(R.drawable.main_community_status_bg);
			}
			levelNameText.setText(signModel.getLevelName());
			// The level has to be a numeric string. Integer.parseInt throws on anything else, and
			// nothing in this method catches it.
			topicAdapter.setFilterType(Integer.parseInt(signModel.getLevel()));
			levelIconText.setBackgroundResource(LevelBackgroundUtils.getLevelBackground(Integer.parseInt(signModel.getLevel())));
			int exp = Integer.parseInt(signModel.getExperience());
			int expMax = Integer.parseInt(signModel.getMaxExperience());
			// Integer percentage, for example exp 45 and max 120: 4500/120 = 37, then 3700/100 =
			// 37. A max of 0 throws ArithmeticException.
			int progress = exp * 100 / expMax * 100 / 100;
			expValue = signModel.getExperience();
			// The local expMax above shadows the field, so this.expMax is needed here to store the
			// string for showExpDialog.
			this.expMax = signModel.getMaxExperience();
			levelProgress.setProgress(progress);
		}
	}

	/**
	 * Builds the communityApply body for this user and community, which onClick passes to
	 * sendApply.
	 */
	public String buildApplyRequest() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("action", "communityApply");
		jsonObject.put("user_id", MyApplication.getUid());
		jsonObject.put("community_id", community.getId());
		return jsonObject.toString();
	}

	/**
	 * Goes through the base class's sendRequest with the shared applyCallBack, which is created
	 * once with the fragment.
	 */
	private void sendApply(String param) {
		sendRequest("", param, applyCallBack);
	}

	AjaxCallBack<String> applyCallBack = new ApplyCallBack3(this);

	@SuppressLint("HandlerLeak")
	private Handler handler = new HeaderHandler(this);

	/**
	 * supportStatus goes into the body as a JSON number, not a string.
	 */
	public String buildSupportRequest(String topicId, int supportStatus) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("action", "topicSupportset");
		jsonObject.put("topic_id", topicId);
		jsonObject.put("user_id", MyApplication.getUid());
		jsonObject.put("support_status", supportStatus);
		return jsonObject.toString();
	}

	/**
	 * Reuses a single supportCallBack for every support request.
	 */
	private void sendSupport(String param) {
		sendRequest("", param, supportCallBack);
	}

	AjaxCallBack<String> supportCallBack = new SupportCallBack(this);

	AjaxCallBack<String> topicListCallBack = new TopicListCallBack(this);

	/**
	 * Every page request shares topicListCallBack, whether it is the first load, a refresh or a
	 * load-more.
	 */
	final void requestTopicList(String param) {
		sendRequest("", param, topicListCallBack);
	}

	/**
	 * topic_id holds the paging cursor. type and is_essence come from the static filters.
	 */
	public String buildTopicListRequest() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("action", "GetTopicListV2");
		jsonObject.put("community_id", community.getId());
		jsonObject.put("topic_id", lastTopicId);
		jsonObject.put("type", topicType);
		jsonObject.put("user_id", MyApplication.getUid());
		jsonObject.put("is_essence", essenceFilter);
		return jsonObject.toString();
	}

	/**
	 * Resets the cursor to "0" and reloads level data, child communities and the first page. The
	 * header menu is not requested again here.
	 */
	@Override
	public void onRefresh() {
		try {
			refreshing = true;
			lastTopicId = "0";
			loadLevelData();
			loadChildCommunities();
			requestTopicList(buildTopicListRequest());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadMore() {
		// An empty list sends nothing. Otherwise the cursor becomes the id of the last entry in
		// topics, for example "5123", and the request uses it. Entries in essenceTopics are never
		// used for the cursor.
		if (topics != null && topics.size() > 0) {
			lastTopicId = topics.get(topics.size() - 1).getTopicId();
			try {
				requestTopicList(buildTopicListRequest());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * confirmDialog comes from the base class. deleteTopicId has to hold the target topic before
	 * the confirm button is pressed. Both button listeners are replaced each time.
	 */
	final void showDeleteDialog() {
		confirmDialog.showConfirm("提示", "删除该话题？","确定", "取消", true);
		confirmDialog.setCancelable(true);
		confirmDialog.getSureBtn().setOnClickListener(new DeleteConfirmListener6(this));
		confirmDialog.getCancelBtn().setOnClickListener(new DeleteCancelListener3(this));
	}

	/**
	 * Sends whatever deleteTopicId holds at call time, which is "0" right after showCommunity.
	 */
	public String buildDeleteRequest() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("action", "deleteTopic");
		jsonObject.put("user_id", MyApplication.getUid());
		jsonObject.put("topic_id", deleteTopicId);
		return jsonObject.toString();
	}

	final void sendDelete(String param) {
		sendRequest("", param, deleteCallBack);
	}

	AjaxCallBack<String> deleteCallBack = new DeleteCallBack(this);

	@Override
	public void onResume() {
		// Cancels any loading dialog still open from a sign request. A refresh runs only after the
		// fragment has been paused and needRefresh is set, and the flag is cleared first so it
		// fires once.
		super.onResume();
		progressDialog.cancel();
		if (!visible && needRefresh) {
			needRefresh = false;
			onRefresh();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Marks the fragment as paused, which lets the next onResume honor needRefresh.
		visible = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initViews. If registration never happened,
		// unregisterReceiver throws IllegalArgumentException.
		getActivity().unregisterReceiver(updateReceiver);
	}
}
