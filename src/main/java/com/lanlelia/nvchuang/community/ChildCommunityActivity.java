/*
 * Shows one child community's page: a header with logo, name, member count, join, sign-in and
 * level state, links to child communities and a menu row, above a paged topic list. onCreate reads
 * the community model and join flag from the intent, then initView wires the views, registers a
 * broadcast receiver and sends four POST requests (sign/level data, header menu, child list, first
 * topic page), each answered through its own callback object. Package-visible methods such as
 * updateSignStatus, buildHeadMenu, loadChildCommunities and addPublishingTopic take parsed results
 * and update the views and lists. Paging runs on lastTopicId: refresh resets it to "0", load-more
 * sets it to the id of the last loaded topic. Static fields (instance, needsRefresh,
 * communityName, topicType, essenceFilter) are shared by every instance of this page.
 */
package com.lanlelia.nvchuang.community;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlelia.nvchuang.common.CustomCommitDialog;
import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.common.XListView.IXListViewListener;
import com.lanlelia.nvchuang.community.used.CloudCommnunityModel;
import com.lanlelia.nvchuang.community.used.CommunityTopicModel;
import com.lanlelia.nvchuang.community.used.CommunityTopicUserModel;
import com.lanlelia.nvchuang.community.used.PublishTopicModel;
import com.lanlelia.nvchuang.jiang.WebViewActivity;
import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.nvchuang.main.BaseActivity2;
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

public class ChildCommunityActivity extends BaseActivity2 implements View.OnClickListener, IXListViewListener {
	/**
	 * Shown by the join-status button when the user is not a member and the intent's join flag is
	 * not "1".
	 */
	private String joinHint = "加入主社群后，才能申请加入子社群";
	CloudCommnunityModel communityModel;
	/**
	 * Intent extra key under which onCreate expects the CloudCommnunityModel of the community to
	 * show.
	 */
	public static String modelKey = "model";
	XListView topicListView;
	LinearLayout loadingLayout;
	private LinearLayout settingsLayout;
	private LinearLayout headMenuLayout;
	LinearLayout childLayout;
	TextView joinStatusText;
	TextView memberView, nameView,topicCountView,titleView,signNameText,levelIconView,levelNameView;

	private RelativeLayout levelLayout;
	RelativeLayout signLayout;
	ProgressBar levelProgress;
	
	private String isJoin;
	/**
	 * Intent extra key for the join flag; read with default "0", and only "1" lets a non-member
	 * reach the apply dialog.
	 */
	public static String isJoinKey = "is_join";
	ImageView avatarView;
	DisplayImageOptions displayOptions;
	NewCommunityTopicAdapter adapter;
	/**
	 * Set to the current page in onCreate and not reset in onDestroy.
	 */
	public static ChildCommunityActivity instance = null;
	/** 话题类型 */
	private static String topicType = "0";
	/**
	 * Cleared by onResume, but only when the page had been paused first (isVisible false).
	 */
	public static boolean needsRefresh = false;

	/**
	 * Sent as "is_essence" in every topic list request; being static, it is shared across
	 * instances.
	 */
	private static String essenceFilter = "0";

	private TextView firstChildName, secondChildName;

	/**
	 * True from onCreate until the first onPause.
	 */
	private boolean isVisible = false;

	String extraText = "";
	/**
	 * Registered in initView for the child-suffixed actions and unregistered in onDestroy.
	 */
	private BroadcastReceiver actionReceiver = new ChildCommunityReceiver(this);

	SimpleDateFormat dateFormat, shortDateFormat;
    AjaxCallBack<String> deleteTopicCallback = new ChildCommunityDeleteCallback(this);

	/**
	 * Topic id read by buildDeleteJson; it must be set before the delete dialog is confirmed.
	 */
	String deleteTopicId = "";
	/**
	 * Paging cursor sent as "topic_id"; "0" asks for the first page.
	 */
	String lastTopicId = "0";
	int pageSize = 20;
	int listPosition;

	@SuppressLint("HandlerLeak")
	private Handler handler = new ChildCommunityHandler(this);

	/**
	 * Builds a placeholder topic from the logged-in user and the publish model, then inserts it
	 * into essenceTopicList when listType is 0, otherwise into topicList. A status of "1" from
	 * isBlogger shows "正在发布..."; any other value shows "点击重发". Needs initView to have run first,
	 * because the time uses dateFormat.
	 */
	void addPublishingTopic(int listType, String isBlogger, PublishTopicModel publishModel) {
        try {
            int i = 0;
            CommunityTopicModel topicModel = new CommunityTopicModel();
            CommunityTopicUserModel userModel = new CommunityTopicUserModel();
            userModel.setUserId(MyApplication.getUid());
            userModel.setName(MyApplication.getNickname());
            if("1".equals(isBlogger)) {
                userModel.setStatusText("正在发布...");
            } else {
                userModel.setStatusText("点击重发");
            }
            userModel.setHeadUrl(MyApplication.getLoginUser().getIcon());
            userModel.setLevel(MyApplication.getLoginUser().getLevel());
            userModel.setCompany(MyApplication.getLoginUser().getCompany());
            topicModel.setUser(userModel);
            topicModel.setTopicId(publishModel.getTopicId());
            topicModel.setContent(publishModel.getContent());
            topicModel.setPraiseCount("0");
            topicModel.setExpandStatus("0");
            topicModel.setCommentCount("0");
            topicModel.setReadCount("0");
            topicModel.setTime(dateFormat.format(System.currentTimeMillis()));
            topicModel.setDisplayType("0");
            topicModel.setImageVisible(publishModel.getImageVisible());
            topicModel.setImageVisible(publishModel.getImageVisible());
            // Image list is parsed from the publish model's JSON image string with the type token.
            topicModel.setPics((List) JsonParser.fromJson(publishModel.getImages(), new TopicListTypeToken3(this).getType()));
            topicModel.setType(publishModel.getType());
            // The placeholder's status is isBlogger, so with "1" it is also skipped by later
            // insertions that look for status "0".
            topicModel.setStatus(isBlogger);
            // Insert before the first topic whose status is "0"
            if(listType == 0) {
                // Example: statuses ["1","1","0"] put the new topic at index 2. A non-empty list
                // with no "0" entry ends the loop without inserting anything.
                if(essenceTopicList.size() > 0) {
                    for (; i < essenceTopicList.size(); i++) {
                        if(essenceTopicList.get(i).getStatus().equals("0")) {
                            essenceTopicList.add(i, topicModel);
                            break;
                        }
                    }
                } else {
                    essenceTopicList.add(0, topicModel);
                }
            } else {
                if(topicList.size() > 0) {
                    for (; i < topicList.size(); i++) {
                        if(topicList.get(i).getStatus().equals("0")) {
                            topicList.add(i, topicModel);
                            break;
                        }
                    }
                } else {
                    topicList.add(0, topicModel);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Registers with the application before the layout is set.
        MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.main_community);
		instance = this;
		// The intent must carry the model under modelKey; getName two lines down dereferences it
		// outside any try.
		communityModel = (CloudCommnunityModel) getIntent().getSerializableExtra(modelKey);
		isJoin = getIntent().getExtras().getString(isJoinKey,"0");
		// Static, so it holds the name of the most recently created page.
		communityName = communityModel.getName();
		isVisible = true;
		// Logo and menu images show defaultpic while loading, for empty URIs and on failure; they
		// are cached in memory and on disk and fade in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.mipmap.defaultpic)
		.showImageForEmptyUri(R.mipmap.defaultpic)
		.showImageOnFail(R.mipmap.defaultpic)
		.cacheInMemory(true).cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(300)).build();
		initView();
	}

	public void initView() {
		try {
			// The dialog theme is looked up by name at runtime; getIdentifier returns 0 if no
			// style has that name.
			int theme = getResources().getIdentifier("Theme_dialog",
					"style", getPackageName());
			dialog = new CustomCommitDialog(ChildCommunityActivity.this, theme);
			// Long format is used for placeholder topic times in addPublishingTopic; both formats
			// use Locale.CHINA.
			dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
			shortDateFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
			// Each action is the package prefix plus a name plus childSuffix, so this page only
			// receives broadcasts tagged for child communities.
			IntentFilter itFilter = new IntentFilter();
			itFilter.addAction(MyApplication.packagePrefix + "action.count" + MyApplication.childSuffix);
			itFilter.addAction(MyApplication.packagePrefix + "action.comment" + MyApplication.childSuffix);
			itFilter.addAction(MyApplication.packagePrefix + "action.support.count" + MyApplication.childSuffix);
			itFilter.addAction(MyApplication.packagePrefix + "action.not.exist" + MyApplication.childSuffix);
			itFilter.addAction(MyApplication.packagePrefix + "action.read.count" + MyApplication.childSuffix);
			itFilter.addAction(MyApplication.packagePrefix + "action.add.topic" + MyApplication.childSuffix);
			itFilter.addAction(MyApplication.packagePrefix + "action.add.result" + MyApplication.childSuffix);
			itFilter.addAction(MyApplication.packagePrefix + "action.c.name" + MyApplication.childSuffix);
			itFilter.addAction(MyApplication.packagePrefix + "action.c.introduce" + MyApplication.childSuffix);
			itFilter.addAction(MyApplication.packagePrefix + "action.c.icon" + MyApplication.childSuffix);
			itFilter.addAction(MyApplication.packagePrefix + "action.comment.delete" + MyApplication.childSuffix);
			itFilter.addAction(MyApplication.communityToTopAction + MyApplication.childSuffix);
			registerReceiver(actionReceiver, itFilter);
			Button leftButton = (Button) findViewById(R.id.left_btn);
			titleView = (TextView) findViewById(R.id.middle_tv);
			Button rightButton = (Button) findViewById(R.id.right_btn);
			leftButton.setBackgroundResource(R.drawable.nv_back_selector);
			titleView.setText(communityModel.getName());
			// The publish icon starts hidden and is shown below only for members.
			rightButton.setVisibility(View.GONE);
			rightButton.setBackgroundResource(R.drawable.publish_topic_icon_selector);
			Button rightTextButton = (Button) findViewById(R.id.right_text_btn);
			rightTextButton.setVisibility(View.GONE);
			rightTextButton.setText(R.string.publish_topic);
			rightTextButton.setOnClickListener(this);
			leftButton.setOnClickListener(this);
			rightButton.setOnClickListener(this);
			loadingLayout = (LinearLayout)findViewById(R.id.loading_layout);
			topicListView = (XListView) findViewById(R.id.main_community_topic_lv);
			View headView = View.inflate(this, R.layout.new_main_community_head, null);
			avatarView = (ImageView) headView.findViewById(R.id.main_cloud_commnunity_list_item_img);
			nameView = (TextView) headView.findViewById(R.id.main_cloud_commnunity_list_item_name);
			memberView = (TextView) headView.findViewById(R.id.main_cloud_commnunity_list_item_member);
			topicCountView = (TextView) headView.findViewById(R.id.main_cloud_commnunity_list_item_topic_counts_tv);
			settingsLayout = (LinearLayout) headView.findViewById(R.id.r1);
			headMenuLayout = (LinearLayout) headView.findViewById(R.id.new_main_community_head_menu_ll);
			childLayout = (LinearLayout) headView.findViewById(R.id.new_main_community_head_child_layout_ll);
			TextView moreText = (TextView) headView.findViewById(R.id.more_child_community_tv);
			firstChildName = (TextView) headView.findViewById(R.id.child_community_name_first_tv);
			secondChildName = (TextView) headView.findViewById(R.id.child_community_name_second_tv);
			childLayout.setVisibility(View.GONE);
			joinStatusText = (TextView) headView.findViewById(R.id.main_cloud_community_status_tv);
			levelLayout = (RelativeLayout)headView.findViewById(R.id.level_rl);
			levelIconView = (TextView)headView.findViewById(R.id.level_icon_tv);
			levelNameView = (TextView)headView.findViewById(R.id.level_name_tv);
			levelProgress = (ProgressBar)headView.findViewById(R.id.level_progress_pb);
			// 签到状态
			signLayout = (RelativeLayout)headView.findViewById(R.id.sign_rl);
			signNameText = (TextView)headView.findViewById(R.id.sign_name_tv);
			joinStatusText.setOnClickListener(this);
			settingsLayout.setOnClickListener(this);
			levelLayout.setOnClickListener(this);
			signLayout.setOnClickListener(this);
			moreText.setOnClickListener(this);
			firstChildName.setOnClickListener(this);
			secondChildName.setOnClickListener(this);

			// Membership means joinStatus equals "1". Non-members see the "申请加入" button; members
			// lose it but get the publish icon, level bar and sign-in block.
			if(communityModel.getJoinStatus() == null || !"1".equals(communityModel.getJoinStatus())) {
				joinStatusText.setVisibility(View.VISIBLE);
				joinStatusText.setText("申请加入");
			}else {
				joinStatusText.setVisibility(View.GONE);
				joinStatusText.setText("发布话题");

				rightButton.setVisibility(View.VISIBLE);

				levelLayout.setVisibility(View.VISIBLE);
				signLayout.setVisibility(View.VISIBLE);
			}
			// Repeats the membership test so non-members get the publish icon INVISIBLE, keeping
			// its space, and the level and sign-in blocks GONE.
			if(communityModel.getJoinStatus() == null || !"1".equals(communityModel.getJoinStatus())) {
				rightButton.setVisibility(View.INVISIBLE);
				levelLayout.setVisibility(View.GONE);
				signLayout.setVisibility(View.GONE);
			}
			// Pull-down and pull-up both report to this page's onRefresh and onLoadMore.
			topicListView.setPullLoadEnable(true);
			topicListView.setCanRefresh(true);
			topicListView.setXListViewListener(this);
			topicListView.addHeaderView(headView);
			// Fresh empty list handed to the adapter; onLoadMore reads its last element for the
			// cursor.
			topicList = new ArrayList<CommunityTopicModel>();
			adapter = new NewCommunityTopicAdapter(this, handler);
			topicListView.setAdapter(adapter);
			adapter.setTopics(topicList);
			// Initializes the shared ImageLoader with a default configuration only once, since
			// displayImage requires an initialized loader.
			if (!ImageLoader.getInstance().isInited()) {
				ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
						this).build();
				ImageLoader.getInstance().init(configuration);
			}
			ImageLoader.getInstance().displayImage(communityModel.getLogoImg(), avatarView,displayOptions);
			nameView.setText(communityModel.getName());
			memberView.setText("成员：" + communityModel.getMemberCount());
			// Sends the four startup requests; the topic request goes out with lastTopicId "0", so
			// it fetches the first page.
			try {
				loadLevelData();
				loadHeadMenu();
				loadChildList();
				loadTopics(buildTopicListJson());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		try {
			Intent intent;
			switch (view.getId()) {
			case R.id.left_btn:
				finish();
				break;

				case R.id.right_btn:
					// Without a community id the publish screen is not opened.
					if (communityModel.getId() == null || "".equals(communityModel.getId()))
						break;
					intent = new Intent();
					intent.setClass(this, PublishTopicActivity.class);
					intent.putExtra("is_child", "1");
					intent.putExtra("community_id",
							communityModel.getId());
					startActivity(intent);
					overridePendingTransition(R.anim.push_bottom_in,
							R.anim.push_bottom_out);
					break;
					// Settings screen receives the whole model under "model".
					case R.id.r1:
						intent = new Intent();
						intent.setClass(this, MainCommunitySetActivity.class);
						intent.putExtra("model", communityModel);
						startActivity(intent);
						break;
					// Non-members get the apply dialog when the join flag is "1", otherwise the
					// hint about joining the main community first. Members open the publish
					// screen, which, unlike the right button, gets no "is_child" extra.
					case R.id.main_cloud_community_status_tv:
						if (communityModel.getJoinStatus() == null || !"1".equals(communityModel.getJoinStatus())) {
							if ("1".equals(isJoin)) {
								showApplyDialog(communityModel.getName());
							} else {
								showHintDialog(joinHint);
							}
						} else {
							intent = new Intent();
							intent.setClass(this, PublishTopicActivity.class);
							intent.putExtra("community_id", communityModel.getId());
							startActivity(intent);
							overridePendingTransition(R.anim.push_bottom_in,R.anim.push_bottom_out);
						}
						break;
					case R.id.level_rl: {
						showExperienceDialog();
						break;
					}
					case R.id.sign_rl: {
						// When not signed, the block is disabled to block repeat taps and a
						// sign-in is sent. When signed, only community "84" reacts: an empty draft
						// string sends sign-in again, otherwise the draft string is opened as a
						// web page.
						if (signed) {
							// Once signed, community 84 opens its web page if one is set
							if ("84".equals(communityModel.getId())) {
								if ("".equals(MyApplication.getDraft())) {
									signLayout.setEnabled(false);
									signIn();
								} else {
									openWebPage(MyApplication.getDraft());
								}
							}
						} else {
							signLayout.setEnabled(false);
							signIn();
						}
						break;
					}
					// The tag holds the CloudCommnunityModel set by loadChildCommunities; it stays
					// null until the child list has loaded.
					case R.id.child_community_name_first_tv: {
						LogUtil.debug("first community", "" + firstChildName.getTag());
						if (firstChildName.getTag() != null) {
							openCommunity((CloudCommnunityModel) firstChildName.getTag());
						}
						break;
					}
					case R.id.child_community_name_second_tv: {
						LogUtil.debug("second community", "" + secondChildName.getTag());
						if (secondChildName != null) {
							openCommunity((CloudCommnunityModel) secondChildName.getTag());
						}
						break;
					}
					case R.id.more_child_community_tv: {
						openMoreCommunity();
						break;
					}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Opens the list of all child communities, passing this community's id as parent, its join
	 * status, and "is_child" = "1".
	 */
	private void openMoreCommunity() {
        Intent intent = new Intent();
		intent.setClass(ChildCommunityActivity.this, MoreCommunityActivity.class);
		intent.putExtra(MoreCommunityActivity.parentIdKey, communityModel.getId());
		intent.putExtra(MoreCommunityActivity.isJoinKey, communityModel.getJoinStatus());
		intent.putExtra("is_child", "1");
		startActivity(intent);
	}

	/**
	 * Opens the chosen child community and passes along this community's join status, not the
	 * child's.
	 */
	private void openCommunity(CloudCommnunityModel model) {
		Intent intent = new Intent();
		intent.setClass(ChildCommunityActivity.this, NewMainCommunityActivity.class);
		intent.putExtra(NewMainCommunityActivity.modelExtraKey, model);
		intent.putExtra(NewMainCommunityActivity.joinExtraKey, communityModel.getJoinStatus());
		startActivity(intent);
	}

	/**
	 * Created in initView and shared by the experience and hint dialogs.
	 */
	CustomCommitDialog dialog;
	/**
	 * Does nothing until updateSignStatus has stored both values; then it shows e.g. "经验值：30 /
	 * 120", and the confirm button just closes it.
	 */
	private void showExperienceDialog() {
		if (dialog == null || experienceValue == null || experienceTotal == null) {
			return;
		}

		dialog.showConfirm("提示", "经验值：" + experienceValue + " / " + experienceTotal, "确定", "取消", false);
		dialog.getSureBtn().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
	}


	/**
	 * Set by updateSignStatus when the server's sign status is "1".
	 */
	boolean signed;
	/**
	 * Shows the loading indicator and posts action "signedSetV2" with the current user and
	 * community ids.
	 */
	private void signIn() {
		showLoading("");
		try {
			ChildCommunitySignCallback signCallback = new ChildCommunitySignCallback(this);

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("current_uid", MyApplication.getUid());
			jsonObject.put("community_id", communityModel.getId());
			jsonObject.put("action", "signedSetV2");
			HttpRequest.post(jsonObject.toString(), signCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * An empty URL is ignored; otherwise opens the web view with an empty title and TYPE_WEB.
	 */
	private void openWebPage(String url) {
		if (!"".equals(url)) {
			Intent intent = new Intent();
			intent.setClass(this, WebViewActivity.class);
			intent.putExtra(WebViewActivity.EXTRA_NAME, "");
			intent.putExtra(WebViewActivity.EXTRA_URL, url);
			intent.putExtra(WebViewActivity.EXTRA_TYPE, WebViewActivity.TYPE_WEB);
			startActivity(intent);
		}
	}
	/**
	 * When true, onResume reloads the logo from communityModel and clears the flag.
	 */
	boolean avatarPending;

	/**
	 * Confirm dialog that cannot be dismissed by back or outside touch; its confirm listener is
	 * attached after show.
	 */
	private void showApplyDialog(final String name) {
        try {
			final ConfirmDialog dialog = new ConfirmDialog(this, "提示",
					"确定申请加入？", "取消", "确定");
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnCancelListener(null);
			dialog.show();

			dialog.setOnConfirmListener(new ChildCommunityApplyListener(this, dialog));
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Reuses the shared dialog; its confirm button only cancels it.
	 */
	final void showHintDialog(String message) {
		try {
			dialog.showConfirm("提示", message, "确定", "取消", false);
			dialog.getSureBtn().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
				}
			});
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Uses the logged-in user's id from the user object rather than getUid.
	 */
	public String buildApplyJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("action", "communityApply");
		jsonObject.put("user_id", MyApplication.getLoginUser().getUserId());
		jsonObject.put("community_id", communityModel.getId());
		return jsonObject.toString();
	}

	AjaxCallBack<String> applyCallback = new ChildCommunityApplyCallback(this);

	/**
	 * Sent through sendRequest with deleteTopicCallback handling the reply.
	 */
	final void deleteTopic(String request) {
		sendRequest("", request, deleteTopicCallback);
	}

	/**
	 * On confirm: show loading, build the request from deleteTopicId, send it, then close the
	 * dialog. The negative button is handled by DialogCancelListener.
	 */
	final void showDeleteDialog() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.hint);
			builder.setMessage("确定删除该话题?");
			builder.setNegativeButton(R.string.button_cancel, new DialogCancelListener(this));
			builder.setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					try {
						showLoading("");
						deleteTopic(buildDeleteJson());
						dialog.cancel();
					} catch (Exception exception) {
						exception.printStackTrace();
					}
				}
			});
			builder.show();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Example: after a load-more where the last topic had id "512", the request carries topic_id
	 * "512" and fetches the topics after it.
	 */
	public String buildTopicListJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("action", "GetTopicListV2");
		jsonObject.put("community_id", communityModel.getId());
		jsonObject.put("topic_id", lastTopicId);
		jsonObject.put("type", topicType);
		jsonObject.put("user_id", MyApplication.getUid());
		jsonObject.put("is_essence", essenceFilter);
		return jsonObject.toString();
	}

	/**
	 * support_status is stored as a JSON number, not a string.
	 */
	public String buildSupportJson(String topicId, int status)
			throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("action", "topicSupportset");
		jsonObject.put("topic_id", topicId);
		jsonObject.put("user_id", MyApplication.getUid());
		jsonObject.put("support_status", status);
		return jsonObject.toString();
	}

	final void supportTopic(String json) {
		sendRequest("", json, supportCallback);
	}

	final void applyCommunity(String request) {
		sendRequest("", request, applyCallback);
	}

	private void loadTopics(String request) {
		sendRequest("", request, topicListCallback);
	}

	/**
	 * Posts action "signedGet" for this user and community to fetch sign and level data.
	 */
	private void loadLevelData() {
		LogUtil.debug("get level data", "");
		try {
			ChildCommunityLevelCallback levelCallback = new ChildCommunityLevelCallback(this);

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("current_uid", MyApplication.getUid());
			jsonObject.put("community_id", communityModel.getId());
			jsonObject.put("action", "signedGet");
			HttpRequest.post(jsonObject.toString(), levelCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	String experienceValue;
	String experienceTotal;
	/**
	 * Ignores null. Signed in community "84": the block stays enabled with the nv_chuang text so
	 * onClick can still react. Signed elsewhere: disabled with the signed background. Not signed:
	 * enabled with the matching "not yet" text.
	 */
	void updateSignStatus(SignModel signModel) {
		if (signModel != null) {
			if ("1".equals(signModel.getSignStatus())) {
				signed = true;
				if ("84".equals(communityModel.getId())) {
					signLayout.setEnabled(true);
					signNameText.setText(getResources().getString(
							R.string.community_sign_nv_chuang_already));
					signNameText.setTextColor(getResources().getColor(
							R.color.welcome_bg));
					signLayout
							.setBackgroundResource(R.drawable.main_community_status_bg);
				} else {
					signLayout.setEnabled(false);
					signNameText.setText(getResources().getString(
							R.string.community_sign_already));
					signNameText.setTextColor(getResources().getColor(
							R.color.my_info_text_color));
					signLayout
							.setBackgroundResource(R.drawable.main_community_signed_bg);
				}
			} else {
				signed = false;
				signLayout.setEnabled(true);
				if ("84".equals(communityModel.getId())) {
					signNameText.setText(getResources().getString(
							R.string.community_sign_nv_chuang_yet));
				} else {
					signNameText.setText(getResources().getString(
							R.string.community_sign_yet));
				}

				signNameText.setTextColor(getResources().getColor(
						R.color.welcome_bg));
				signLayout
						.setBackgroundResource(R.drawable.main_community_status_bg);
			}

			levelNameView.setText(signModel.getLevelName());
			// Level, experience and total must be integer strings; a parse failure throws out of
			// this method.
			adapter.setFilterType(Integer.parseInt(signModel.getLevel()));
			levelIconView.setBackgroundResource(LevelBackgroundUtils.getLevelBackground(Integer.parseInt(signModel.getLevel())));
			// Integer arithmetic: experience 30 of total 120 gives 3000 / 120 = 25, and *100/100
			// keeps 25. A total of "0" throws ArithmeticException.
			int percent = (Integer.parseInt(signModel.getExperience()) * 100) / (Integer.parseInt(signModel.getExperienceTotal())) * 100 / 100;
			// Stored only after the percent is computed, so a failed parse leaves the experience
			// dialog without values.
			experienceValue = signModel.getExperience();
			experienceTotal = signModel.getExperienceTotal();
			levelProgress.setProgress(percent);
		}
	}

	/**
	 * Posts action "communityMenu" to fetch the header menu entries.
	 */
	private void loadHeadMenu() {
		try {
			ChildCommunityHeadMenuCallback headMenuCallback = new ChildCommunityHeadMenuCallback(this);

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("community_id", communityModel.getId());
			jsonObject.put("user_id", MyApplication.getUid());
			jsonObject.put("action", "communityMenu");
			HttpRequest.post(jsonObject.toString(), headMenuCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the header row from scratch: two fixed entries (essence at index 0, activity at
	 * index 1) then one per server entry at i - 2.
	 */
	void buildHeadMenu(List<HeaderMenuModel> menuList) {
		try {
			if (headMenuLayout.getChildCount() > 0) {
				headMenuLayout.removeAllViews();
			}

			// Item width with at most 3 server entries is screen / (n + 2); with more it is 2/9 of
			// the screen. Example: 1080 px and 2 entries gives 270; 5 entries gives 240. Never
			// below 80.
			int widthMeasure = getResources().getDisplayMetrics().widthPixels;
			int itemWidth = 0, minWidth = 80;
			if (menuList.size() > 3) {
				itemWidth = widthMeasure * 2 / 9;
			} else {
				itemWidth = widthMeasure / (menuList.size() + 2);
			}

			itemWidth = itemWidth < minWidth ? minWidth : itemWidth;

			for (int i = 0; i < menuList.size() + 2; i++) {
				View itemView = View.inflate(this, R.layout.main_community_head_menu_item_view, null);
				itemView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
				RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.menu_item_rl);
				ImageView menuImage = (ImageView) itemView.findViewById(R.id.menu_item_iv);
				TextView menuText = (TextView) itemView.findViewById(R.id.menu_item_tv);
				if (i == 0) {
					ImageLoader.getInstance().displayImage("drawable://2130903157", menuImage, displayOptions);
					menuText.setText(R.string.community_header_menu_essence);
				} else if (1 == i) {
					ImageLoader.getInstance().displayImage("drawable://2130903041", menuImage, displayOptions);
					menuText.setText(R.string.community_header_menu_activity);
				} else {
					HeaderMenuModel menuModel = menuList.get(i - 2);
					// Appends the resize query shown to the server icon URL.
					ImageLoader.getInstance().displayImage(menuModel.getIcon() + "?imageView2/1/w/30/h/30", menuImage, displayOptions);
					menuText.setText(menuModel.getName());
				}

				// The listener gets the index and the full list so it can tell fixed entries (0,
				// 1) from server ones.
				layout.setOnClickListener(new HeadMenuItemClickListener(this, i, menuList));
				headMenuLayout.addView(itemView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts action "getCommunityListV2" with this community as parent_id.
	 */
	private void loadChildList() {
		try {
			ChildListCallback childCallback = new ChildListCallback(this);

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("parent_id", communityModel.getId());
			jsonObject.put("user_id", MyApplication.getUid());
			jsonObject.put("action", "getCommunityListV2");
			LogUtil.debug("jsonObject", "" + jsonObject);
			HttpRequest.post(jsonObject.toString(), childCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Without "count" nothing changes. "0" hides the block, "1" shows only the first name. Other
	 * counts that sort after "1" as strings, such as "2" or "10", show the first two names. Each
	 * name's tag keeps its model for onClick.
	 */
	void loadChildCommunities(JSONObject jsonObject) {
		try {
			if (jsonObject.has("count")) {
				if ("0".equals(jsonObject.getString("count"))) {
					childLayout.setVisibility(View.GONE);
				} else {
					childLayout.setVisibility(View.VISIBLE);
					if (jsonObject.has("list")) {
						List<CloudCommnunityModel> childList = (List<CloudCommnunityModel>) JsonParser.fromJson(jsonObject.getString("list"),
								new ChildCommunityListTypeToken(this).getType());
						if ("1".equals(jsonObject.getString("count"))) {
							secondChildName.setVisibility(View.GONE);
							firstChildName.setText(childList.get(0).getName());
							firstChildName.setTag(childList.get(0));
						} else if ("1".compareTo(jsonObject.getString("count")) < 0) {
							secondChildName.setVisibility(View.VISIBLE);
							firstChildName.setText(childList.get(0).getName());
							firstChildName.setTag(childList.get(0));
							secondChildName.setText(childList.get(1).getName());
							secondChildName.setTag(childList.get(1));
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			childLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Uses deleteTopicId, which must be set before this is called.
	 */
	public String buildDeleteJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("action", "deleteTopic");
		jsonObject.put("user_id", MyApplication.getUid());
		jsonObject.put("topic_id", deleteTopicId);
		return jsonObject.toString();
	}

	/**
	 * Set in onCreate from the model's name; static, so shared by all instances.
	 */
	public static String communityName;

	AjaxCallBack<String> topicListCallback = new ChildCommunityTopicListCallback(this);

	/**
	 * topicList is created in initView and given to the adapter; essenceTopicList is the target
	 * when addPublishingTopic gets listType 0.
	 */
	List<CommunityTopicModel> topicList, essenceTopicList;

	int needPublishCount;

	AjaxCallBack<String> supportCallback = new ChildCommunitySupportCallback(this);

	/**
	 * Dismisses the loading indicator on every resume, which also ends one left over from sign-in
	 * or delete.
	 */
	@Override
	public void onResume() {
		super.onResume();
		dismissLoading();
		if(!isVisible && needsRefresh) {
			try {
                needsRefresh = false;
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		if (avatarPending) {
			ImageLoader.getInstance().displayImage(
					communityModel.getLogoImg(), avatarView,
					displayOptions);
			avatarPending = false;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isVisible = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(actionReceiver);
	}

	@Override
	public void onRefresh() {
        try {
            lastTopicId = "0";
            loadLevelData();
            loadChildList();
            loadTopics(buildTopicListJson());
        }catch (JSONException e){
            e.printStackTrace();
        }
	}

	@Override
	public void onLoadMore() {
		if(topicList.size() == 0) {
			lastTopicId = "0";
		} else {
			lastTopicId = topicList.get(topicList.size() - 1).getTopicId();
		}
		try {
			loadTopics(buildTopicListJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
