/*
 * Shows one main community: a header with logo, name, member count, join or publish state, level
 * and sign-in controls, a menu row and up to two child communities, above a paged topic list in an
 * XListView. onCreate reads the community model and join flag from the intent, and initView builds
 * the views, registers a broadcast receiver and sends four server requests: level data, header
 * menu, child communities and the first topic page. Each request gets its own callback object
 * built with this activity, and the package-visible methods such as showSignState, fillHeadMenu
 * and showChildCommunities update the header from parsed results. Topic paging is driven by
 * lastTopicId, where "0" asks for the first page; onRefresh resets it and onLoadMore moves it to
 * the last loaded topic. The static refreshNeeded flag together with isActive lets the screen
 * reload itself when it comes back after a pause.
 */
package com.lanlelia.nvchuang.community;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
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

public class NewMainCommunityActivity extends BaseActivity2 implements  View.OnClickListener,XListView.IXListViewListener{

	/**
	 * Static, so it holds the name of whichever community screen was created last, not of a
	 * particular instance.
	 */
	public static String communityName;
	/**
	 * Sent as "type" in every topic list request; static, so all instances share the value, and
	 * nothing shown here changes it.
	 */
	private static String filterType="0";
	/**
	 * Sent as "is_essence" in every topic list request, with the same sharing as filterType.
	 */
	private static String essenceFilter="0";
	public static String modelExtraKey="model";
	public static String joinExtraKey="is_join";
	/**
	 * Read only in onResume, and only after the screen has been paused; it is cleared before the
	 * refresh runs so one request triggers one reload.
	 */
	public static boolean refreshNeeded=false;
	/**
	 * Points to the most recently created screen; onDestroy clears it when it still points there.
	 */
	public static NewMainCommunityActivity instance=null;
    TextView titleText;
	
	ImageView communityImage;
	TextView communityNameText;
	TextView memberCountText;
	TextView topicCountText;
	TextView statusText;
	private TextView firstChildText, secondChildText;
	private LinearLayout headMenuLayout;
	LinearLayout childCommunityLayout;
	LinearLayout loadingLayout;
	XListView topicListView;
	CustomCommitDialog commitDialog;
	
	/**
	 * Set by showSignState from the server's sign status; onClick uses it to decide whether a tap
	 * on the sign area signs in or follows the signed-in path.
	 */
	boolean isSignedToday;
	
	private RelativeLayout levelLayout;
	RelativeLayout signLayout;
	TextView levelIconText;
	TextView levelNameText;
	TextView signNameText;
	ProgressBar levelProgressBar;
	
	CloudCommnunityModel community;
	/**
	 * Taken from the "is_join" intent extra, defaulting to "0"; only "1" lets a non-member open
	 * the apply confirmation, otherwise pendingText is shown.
	 */
	private String joinState;
	/**
	 * Both experience strings stay null until showSignState has run, so showExperienceHint does
	 * nothing before the level data arrives.
	 */
	String experienceValue;
	String experienceTotal;
	
	private LinearLayout settingsLayout;
	/**
	 * True from onCreate until the first onPause, so the onResume that follows creation skips the
	 * refreshNeeded check.
	 */
	private boolean isActive=false;
	/**
	 * Hint shown to a non-member whose join flag is not "1": the main community must be joined
	 * before applying to a child community.
	 */
	private String pendingText="加入主社群后，才能申请加入子社群";
	DisplayImageOptions imageOptions;
	NewCommunityTopicAdapter topicAdapter;
	
	/**
	 * Must be set before a delete is confirmed, because buildDeleteTopicJson reads it when the
	 * request is built.
	 */
	String deleteTopicId="";
	List<CommunityTopicModel> topics;
	/**
	 * Paging cursor sent as "topic_id"; "0" requests the first page, any other value the page
	 * after that topic.
	 */
	String lastTopicId="0";
	int pageSize=20;
	int pageNumber;
	int retryCount;
	
	/**
	 * Target list of addLocalTopic when listType is 0; topics is used for every other type.
	 */
	List<CommunityTopicModel> essenceTopics;
	
	SimpleDateFormat dateFormat;
	SimpleDateFormat shortDateFormat;
	/**
	 * When true, the next onResume shows the logo again from the model's URL and clears the flag.
	 */
	boolean needReload;

	String extraInfo="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The intent must carry a CloudCommnunityModel under modelExtraKey, because community is
		// used right away and throughout the class.
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.main_community);
		// Overwrites any earlier instance; onDestroy clears it only when it still points to this
		// screen.
		instance=this;
		community=(CloudCommnunityModel)getIntent().getSerializableExtra(modelExtraKey);
		joinState=getIntent().getExtras().getString(joinExtraKey,"0");
		communityName=community.getName();
		isActive=true;
		// Loading, empty-URI and failed images all show the default picture; bitmaps are cached in
		// memory and on disk and fade in over 300 ms.
		imageOptions=new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.defaultpic)
				.showImageForEmptyUri(R.mipmap.defaultpic).showImageOnFail(R.mipmap.defaultpic)
				.cacheInMemory(true).cacheOnDisc(true).cacheOnDisk(true)
				.displayer(new FadeInBitmapDisplayer(300))
				.build();
		initView();
	}

/**
 * The whole setup sits in one try block, so an exception at any step stops the rest of the setup
 * and is only printed.
 */
public void initView(){
	try {

		// The dialog theme is looked up by resource name at runtime instead of through a generated
		// constant.
		commitDialog=new CustomCommitDialog(this,
				getResources().getIdentifier("Theme_dialog", "style",
						getPackageName()));
		
		dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		shortDateFormat=new SimpleDateFormat("MM-dd", Locale.CHINA);
		
		// Each listed action is handled by actionReceiver; the registration below is paired with
		// unregisterReceiver in onDestroy.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(MyApplication.packagePrefix+"action.count");
		intentFilter.addAction(MyApplication.packagePrefix+"action.comment");
		intentFilter.addAction(MyApplication.packagePrefix+"action.support.count");
		intentFilter.addAction(MyApplication.packagePrefix+"action.not.exist");
		intentFilter.addAction(MyApplication.packagePrefix+"action.read.count");
		intentFilter.addAction(MyApplication.packagePrefix+"action.add.topic");
		intentFilter.addAction(MyApplication.packagePrefix+"action.add.result");
		intentFilter.addAction(MyApplication.packagePrefix+"action.c.name");
		intentFilter.addAction(MyApplication.packagePrefix+"action.c.introduce");
		intentFilter.addAction(MyApplication.packagePrefix+"action.c.icon");
		intentFilter.addAction(MyApplication.packagePrefix + "action.comment.delete");

		intentFilter.addAction(MyApplication.communityToTopAction);

		registerReceiver(actionReceiver, intentFilter);
		

		Button leftButton = (Button) findViewById(R.id.left_btn);
		titleText = (TextView) findViewById(R.id.middle_tv);
		Button rightButton = (Button) findViewById(R.id.right_btn);
		leftButton.setBackgroundResource(R.drawable.nv_back_selector);
		titleText.setText(community.getName());
		// The publish button is hidden here and then made visible or invisible below, depending on
		// membership.
		rightButton.setVisibility(View.GONE);
		rightButton.setBackgroundResource(R.drawable.publish_topic_icon_selector);
		Button rightTextButton = (Button) findViewById(R.id.right_text_btn);
		rightTextButton.setVisibility(View.GONE);
		rightTextButton.setText(R.string.publish_topic);
		rightTextButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		
		loadingLayout=(LinearLayout)findViewById(R.id.loading_layout);
		topicListView=(XListView)findViewById(R.id.main_community_topic_lv);
		View headView = View.inflate(this, R.layout.new_main_community_head, null);
		communityImage=(ImageView)headView.findViewById(R.id.main_cloud_commnunity_list_item_img);
		communityNameText=(TextView)headView.findViewById(R.id.main_cloud_commnunity_list_item_name);
		memberCountText=(TextView)headView.findViewById(R.id.main_cloud_commnunity_list_item_member);
		topicCountText=(TextView)headView.findViewById(R.id.main_cloud_commnunity_list_item_topic_counts_tv);
		settingsLayout=(LinearLayout)headView.findViewById(R.id.r1);
		headMenuLayout = (LinearLayout) headView.findViewById(R.id.new_main_community_head_menu_ll);
		childCommunityLayout = (LinearLayout) headView.findViewById(R.id.new_main_community_head_child_layout_ll);
		TextView moreChildText = (TextView) headView.findViewById(R.id.more_child_community_tv);
		firstChildText = (TextView) headView.findViewById(R.id.child_community_name_first_tv);
		secondChildText = (TextView) headView.findViewById(R.id.child_community_name_second_tv);
		childCommunityLayout.setVisibility(View.GONE);
		
		statusText=(TextView)headView.findViewById(R.id.main_cloud_community_status_tv);
		levelLayout=(RelativeLayout)headView.findViewById(R.id.level_rl);
		levelIconText=(TextView)headView.findViewById(R.id.level_icon_tv);
		levelNameText=(TextView)headView.findViewById(R.id.level_name_tv);
		levelProgressBar=(ProgressBar)headView.findViewById(R.id.level_progress_pb);
		signLayout=(RelativeLayout)headView.findViewById(R.id.sign_rl);
		signNameText=(TextView)headView.findViewById(R.id.sign_name_tv);

		statusText.setOnClickListener(this);
		settingsLayout.setOnClickListener(this);
		levelLayout.setOnClickListener(this);
		signLayout.setOnClickListener(this);
		moreChildText.setOnClickListener(this);
		firstChildText.setOnClickListener(this);
		secondChildText.setOnClickListener(this);
		
		// A join status of "1" means the user is a member: the publish button, level bar and sign
		// area are shown and the apply label is hidden; any other value, including null, shows the
		// "apply to join" label and hides the member-only controls.
		if(community.getJoinStatus()!=null&&"1".equals(community.getJoinStatus())){
			statusText.setVisibility(View.GONE);
			statusText.setText("发布话题");
			rightButton.setVisibility(View.VISIBLE);
			levelLayout.setVisibility(View.VISIBLE);
			signLayout.setVisibility(View.VISIBLE);
		}else{
			statusText.setVisibility(View.VISIBLE);
			statusText.setText("申请加入");
			rightButton.setVisibility(View.INVISIBLE);
			levelLayout.setVisibility(View.GONE);
			signLayout.setVisibility(View.GONE);
		}	
		
		topicListView.setPullLoadEnable(true);
		topicListView.setCanRefresh(true);
		topicListView.setXListViewListener(this);
		// The header is added before setAdapter, which ListView requires on older Android
		// versions.
		topicListView.addHeaderView(headView);
		
		topics=new ArrayList<CommunityTopicModel>();
		topicAdapter = new NewCommunityTopicAdapter(this, adapterHandler);
		topicListView.setAdapter(topicAdapter);
		// The adapter is given the same list object as topics, so later changes to topics reach
		// the adapter without handing over a new list.
		topicAdapter.setTopics(topics);
		
		// The shared ImageLoader is initialised with default settings only if nothing has
		// initialised it yet; displayImage below needs an initialised loader.
		if(!ImageLoader.getInstance().isInited())
		{
			ImageLoaderConfiguration config=new ImageLoaderConfiguration.Builder(this)
			.build();
			ImageLoader.getInstance().init(config);
		}
		
		ImageLoader.getInstance().displayImage(community.getLogoImg(), communityImage,imageOptions);
		communityNameText.setText(community.getName());
		memberCountText.setText("成员："+community.getMemberCount());
		
		// The four requests are sent one after another, and each answer comes back through its own
		// callback.
		try {
			loadLevelData();
			loadHeadMenu();
			loadChildCommunities();
			loadTopicList(buildTopicListJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	} catch (Exception e) {
		e.printStackTrace();
	}
	
}

/**
 * Built during field initialisation, before onCreate, so it exists by the time initView registers
 * it.
 */
private BroadcastReceiver actionReceiver = new TopicActionReceiver(this);

/**
 * Builds a placeholder topic from the logged-in user's data and the publish model and inserts it
 * into a local list; it does not tell the adapter, so the caller has to refresh the list view. Any
 * exception, for example a null top status, is printed and the topic is not added.
 */
void addLocalTopic(int listType, String sendStatus, PublishTopicModel publishModel)
{
	try
	{
		int index=0;
		CommunityTopicModel topic=new CommunityTopicModel();
		CommunityTopicUserModel user=new CommunityTopicUserModel();
		user.setUserId(MyApplication.getUid());
		user.setName(MyApplication.getNickname());
		// A send status of "1" labels the user line "publishing..."; any other value labels it
		// "tap to resend".
		if("1".equals(sendStatus))
		{
			user.setStatusText("正在发布...");
		}
		else
		{
			user.setStatusText("点击重发");
		}
		user.setHeadUrl(MyApplication.getLoginUser().getIcon());
		user.setLevel(MyApplication.getLoginUser().getLevel());
		user.setLevelName(MyApplication.getLoginUser().getLevelName());
		topic.setUser(user);
		topic.setTitle(publishModel.getTitle());
		topic.setContent(publishModel.getContent());
		topic.setCommentCount("0");
		topic.setPraiseCount("0");
		topic.setReadCount("0");
		topic.setTopStatus("0");
		// The time comes from the device clock, not the server.
		topic.setTime(dateFormat.format(System.currentTimeMillis()));
		topic.setPraiseStatus("0");
		// Both the topic id and the local id take the publish model's topic id, so the placeholder
		// can be matched to its publish request.
		topic.setTopicId(publishModel.getTopicId());
		topic.setLocalId(publishModel.getTopicId());
		// The images JSON from the publish model is parsed into the picture list with the type
		// from TopicImageTypeToken.
		topic.setPics((List)JsonParser.fromJson(publishModel.getImages(), new TopicImageTypeToken(this).getType()));
		topic.setCommunityId(publishModel.getCommunityId());
		topic.setStatus(sendStatus);
		// the new topic goes in front of the first topic that is not pinned
		if(listType==0)
		{
			if(essenceTopics.size()>0)
			{
				for(;index<essenceTopics.size();index++)
				{
					// Example: for top statuses ["1","1","0","0"] the loop stops at index 2, so
					// the new topic follows the two pinned ones.
					if(essenceTopics.get(index).getTopStatus().equals("0"))
					{
						essenceTopics.add(index, topic);
						return;
					}
				}
				return;
			}
			essenceTopics.add(0, topic);
		}
		else
		{
			if(topics.size()>0)
			{
				for(;index<topics.size();index++)
				{
					if(topics.get(index).getTopStatus().equals("0"))
					{
						topics.add(index, topic);
						return;
					}
				}
				// When every topic is pinned, the new topic goes at the end.
				topics.add(topic);
				return;
			}
			// An empty list takes the topic at index 0.
			topics.add(0, topic);
		}
	}
	catch (Exception e) {
		e.printStackTrace();
	}
}


@Override
public void onClick(View view)
{
	try {
		// Every branch runs inside one try block, so a failure in a handler is printed and the tap
		// does nothing more.
		switch (view.getId())
			{
			case R.id.left_btn:
				this.finish();
			break;
			
			case R.id.right_btn:
				// The publish screen is opened only when the community has a non-empty id, which
				// it receives as "community_id".
				if(community.getId()!=null&&!"".equals(community.getId())){
					Intent intent=new Intent();
					intent.setClass(this, PublishTopicActivity.class);
					intent.putExtra("community_id", community.getId());
					startActivity(intent);
					overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
				}
			break;

			// Opens the settings screen with the whole community model under "model".
			case R.id.r1:
				Intent intent;
				intent=new Intent();
				intent.setClass(this, MainCommunitySetActivity.class);
				intent.putExtra("model", community);
				startActivity(intent);
			break;

			// Members go to the publish screen; non-members with join flag "1" get the apply
			// confirmation, and anyone else gets the pendingText hint.
			case R.id.main_cloud_community_status_tv:
				if(community.getJoinStatus()!=null&&"1".equals(community.getJoinStatus())){
					intent=new Intent();
					intent.setClass(this, PublishTopicActivity.class);
					intent.putExtra("community_id", community.getId());
					startActivity(intent);
					overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
					
				}else{
					if("1".equals(joinState)){
					this.showApplyConfirm(community.getName());
					}else{
						showHint(pendingText);
					}
				}
			break;

			case R.id.level_rl:
			showExperienceHint();
			break;

			// Before a sign-in request the sign area is disabled, so repeated taps cannot send a
			// second request before the answer arrives.
			case R.id.sign_rl:
				if(isSignedToday){
					// community "84" opens a web page once signed in
					if("84".equals(community.getId())){
						// With an empty draft value a sign-in request is sent even though the user
						// is already signed in; otherwise the draft value is opened as a web page.
						if("".equals(MyApplication.getDraft())){
							signLayout.setEnabled(false);
							signIn();
						}else{
							openWebPage(MyApplication.getDraft());
						}
					}
				}else{
					signLayout.setEnabled(false);
					signIn();
				}
			break;
			
			case R.id.child_community_name_first_tv:
				// The tag holds the child community model set by showChildCommunities; it stays
				// null until that answer arrives, and then nothing opens.
				LogUtil.log("first community", ""+firstChildText.getTag());
				if(firstChildText.getTag()!=null) {
					openChildCommunity((CloudCommnunityModel) firstChildText.getTag());
				}
				break;
			
			case R.id.child_community_name_second_tv:
				LogUtil.log("second community", ""+secondChildText.getTag());
				if(secondChildText!=null) {
					openChildCommunity((CloudCommnunityModel) secondChildText.getTag());
				}
				break;
			
			case R.id.more_child_community_tv:
				openMoreCommunity();
				break;

			default:
			break;
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	
}

/**
 * Opens the full child community list, passing this community's id as the parent, its join status
 * and an "is_child" flag of "1".
 */
private void openMoreCommunity() {
	Intent intent = new Intent();
	intent.setClass(this, MoreCommunityActivity.class);
	intent.putExtra(MoreCommunityActivity.parentIdKey, community.getId());
	intent.putExtra(MoreCommunityActivity.isJoinKey, community.getJoinStatus());
	intent.putExtra("is_child", "1");
	startActivity(intent);
}

/**
 * The child screen receives the parent's join status as its join flag, which decides whether it
 * offers the apply dialog or the hint.
 */
private void openChildCommunity(CloudCommnunityModel child) {
	Intent intent = new Intent();
	intent.setClass(this, ChildCommunityActivity.class);
	intent.putExtra(modelExtraKey, child);
	intent.putExtra(joinExtraKey, community.getJoinStatus());
	startActivity(intent);
}

/**
 * Shows "experience: value / total" with the last stored values; its confirm button is given an
 * ExperienceHintListener.
 */
void showExperienceHint()
{
	if(commitDialog!=null&&experienceValue!=null&&experienceTotal!=null)
	{
		commitDialog.showConfirm("提示", "经验值："+experienceValue+" / "+experienceTotal, "确定", "取消", false);
		commitDialog.getSureBtn().setOnClickListener(new ExperienceHintListener(this));
	}
	
}



/**
 * The loading indicator is shown before the request; a JSONException can only come from building
 * the JSON, and in that case no request is sent.
 */
void signIn()
{
	showLoading("");
	try
	{
		SignCallback callBack=new SignCallback(this);
		
		JSONObject object=new JSONObject();
		object.put("current_uid", MyApplication.getUid());
		object.put("community_id", community.getId());
		object.put("action", "signedSetV2");
		HttpRequest.post(object.toString(), callBack);
	}
	catch (JSONException e) {
		e.printStackTrace();
	}
}




/**
 * An empty URL opens nothing; otherwise a web view opens with an empty title.
 */
void openWebPage(String url)
{
	if(!"".equals(url))
	{
		Intent intent=new Intent();
		intent.setClass(this, WebViewActivity.class);
		intent.putExtra(WebViewActivity.EXTRA_NAME, "");
		intent.putExtra(WebViewActivity.EXTRA_URL, url);
		intent.putExtra(WebViewActivity.EXTRA_TYPE, WebViewActivity.TYPE_WEB);
		this.startActivity(intent);	
	}
}

/**
 * The dialog cannot be cancelled by back or an outside touch, so the user must choose a button;
 * the confirm listener is attached after show.
 */
void showApplyConfirm(String name)
{
	try{
		ConfirmDialog dialog = new ConfirmDialog(this, "提示", "确定申请加入 “"+name+"” ?", "取消","确定");
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(null);	
		dialog.show();
		dialog.setOnConfirmListener(new ApplyConfirmListener(this, dialog));
	} catch (Exception e) {
		e.printStackTrace();
	}
}


/**
 * Reuses the single commitDialog from initView, so it must not be called before initView has
 * created it.
 */
final void showHint(String message)
{
	try {
		commitDialog.showConfirm("提示", message, "确定", "取消", false);
		commitDialog.getSureBtn().setOnClickListener(new HintDialogListener(this));
	} catch (Exception e) {
		e.printStackTrace();
	}
}

/**
 * Uses the login user's id, unlike the other request builders, which use MyApplication.getUid().
 */
public String buildApplyJson() throws JSONException
{
	JSONObject object=new JSONObject();
	object.put("action", "communityApply");
	object.put("user_id", MyApplication.getLoginUser().getUserId());
	object.put("community_id", community.getId());
	return object.toString();
}

/**
 * The request is sent through the base class's sendRequest with an empty first argument, and the
 * answer goes to the shared applyCallback.
 */
final void sendApply(String json)
{
	AjaxCallBack<String> callBack=applyCallback;
	sendRequest("", json, callBack);
}

/**
 * The positive button's listener receives this activity; deleteTopicId has to hold the target
 * topic by then, since the delete request is built from it.
 */
final void showDeleteConfirm()
{
	try
	{
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle(R.string.hint);
        builder.setMessage("确定删除该话题?");
        builder.setNegativeButton(R.string.button_cancel, new DeleteCancelListener2(this));
        builder.setPositiveButton(R.string.button_ok, new DeleteConfirmListener5(this));
        builder.show();
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	
    
}

/**
 * Combines the paging cursor lastTopicId with the two static filters, so the page returned depends
 * on both the cursor and the filter values.
 */
public String buildTopicListJson() throws JSONException
{
	JSONObject object=new JSONObject();
	object.put("action", "GetTopicListV2");
	object.put("community_id", community.getId());
	object.put("topic_id", lastTopicId);
	object.put("type", filterType);
	object.put("user_id", MyApplication.getUid());
	object.put("is_essence", essenceFilter);
	return object.toString();
}

/**
 * The support status is sent as a number, unlike the string ids in the other requests.
 */
public String buildSupportJson(String topicId,int status) throws JSONException
{
	JSONObject object=new JSONObject();
	object.put("action", "topicSupportset");
	object.put("topic_id", topicId);
	object.put("user_id", MyApplication.getUid());
	object.put("support_status", status);
	return object.toString();
}

final void sendSupport(String json)
{
	AjaxCallBack<String> callBack=supportCallback;
	sendRequest("", json, callBack);		
}

/**
 * Every page, whether first, refreshed or next, goes to the same topicListCallback, so that
 * callback has to tell a reset from an appended page.
 */
void loadTopicList(String json)
{
	sendRequest("", json, topicListCallback);
}


final void sendDeleteTopic(String json)
{
	AjaxCallBack<String> callBack=deleteCallback;
	sendRequest("", json, callBack);	
}

/**
 * Built during field initialisation, so it is ready when initView passes it to the adapter.
 */
@SuppressLint("HandlerLeak")
private Handler adapterHandler=new TopicListHandler(this);






/**
 * Each callback is created once per screen and reused for every request of its kind.
 */
AjaxCallBack<String> applyCallback=new ApplyCallback(this);

AjaxCallBack<String> deleteCallback=new DeleteCallback2(this);

AjaxCallBack<String> topicListCallback=new TopicListCallback2(this);

AjaxCallBack<String> supportCallback=new SupportCallback(this);

/**
 * Asks for the user's sign status, level and experience in this community; the answer goes to
 * LevelDataCallback.
 */
private void loadLevelData()
{
	LogUtil.log("get level data", "");
	try
	{
		LevelDataCallback callBack=new LevelDataCallback(this);

		JSONObject object=new JSONObject();
		object.put("current_uid", MyApplication.getUid());
		object.put("community_id", community.getId());
		object.put("action", "signedGet");
		HttpRequest.post(object.toString(), callBack);
	}
	catch (JSONException e) {
		e.printStackTrace();
	}
}

/**
 * A null model leaves the sign and level views unchanged.
 */
void showSignState(SignModel model)
{
	if(model!=null)
	{
		// Sign status "1" marks the user as signed in today; community "84" keeps the sign area
		// enabled with its own label and blue style, while other communities disable it and show
		// the signed style.
		if("1".equals(model.getSignStatus()))
		{
			isSignedToday=true;
			if("84".equals(community.getId()))
			{
				signLayout.setEnabled(true);
				signNameText.setText(getResources().getString(R.string.community_sign_nv_chuang_already));
				signNameText.setTextColor(getResources().getColor(R.color.blue));
				signLayout.setBackgroundResource(R.drawable.main_community_status_bg);
			}
			else
			{
				signLayout.setEnabled(false);
				signNameText.setText(getResources().getString(R.string.community_sign_already));
				signNameText.setTextColor(getResources().getColor(R.color.my_info_text_color));
				signLayout.setBackgroundResource(R.drawable.main_community_signed_bg);
			}
			
		}
		else
		{
			isSignedToday=false;
			signLayout.setEnabled(true);
			if("84".equals(community.getId()))
			{
				signNameText.setText(getResources().getString(R.string.community_sign_nv_chuang_yet));
			}
			else
			{
				signNameText.setText(getResources().getString(R.string.community_sign_yet));
			}
			signNameText.setTextColor(getResources().getColor(R.color.blue));
			signLayout.setBackgroundResource(R.drawable.main_community_status_bg);
		}	
		levelNameText.setText(model.getLevelName());
		// Level, experience and maximum experience must be numeric strings; a non-numeric value
		// throws NumberFormatException out of this method, and a zero maximum throws
		// ArithmeticException.
		topicAdapter.setFilterType(Integer.parseInt(model.getLevel()));
		levelIconText.setBackgroundResource(LevelBackgroundUtils.getLevelBackground(Integer.parseInt(model.getLevel())));
		// Integer percent: experience 45 of 200 gives 4500 / 200 = 22; progress2 equals progress,
		// since multiplying by 100 and dividing by 100 leaves the integer unchanged.
		int progress=Integer.parseInt(model.getExperience())*100/Integer.parseInt(model.getMaxExperience());
		int progress2=progress*100/100;
		
		// Stored after the progress is computed, so a parse failure leaves the earlier values for
		// showExperienceHint.
		experienceValue=model.getExperience();
		experienceTotal=model.getMaxExperience();
		
		
		levelProgressBar.setProgress(progress2);
	}
}


private void loadHeadMenu(){
	try {
		MenuCallback menuCallBack = new MenuCallback(this);

		JSONObject object = new JSONObject();
		object.put("community_id", community.getId());
		object.put("user_id", MyApplication.getUid());
		object.put("action", "communityMenu");
		HttpRequest.post(object.toString(), menuCallBack);
	} catch (JSONException e) {
		e.printStackTrace();
	}
}

/**
 * Old items are removed first, so a repeated menu answer replaces the row instead of adding to it.
 */
void fillHeadMenu(List<HeaderMenuModel> menuList) {
	try {
		if (headMenuLayout.getChildCount() > 0) {
			headMenuLayout.removeAllViews();
		}
		// With more than three server items each entry is 2/9 of the screen width, otherwise the
		// width is split across the items plus the two fixed entries; for example 1080 px with two
		// items gives 1080 / 4 = 270, with five items 240.
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int currWidth = 0;
		if (menuList.size() > 3) {
			currWidth = screenWidth * 2 / 9;
		} else {
			currWidth = screenWidth / (menuList.size() + 2);

		}

		// Each entry is at least 80 px wide, so a narrow screen scrolls or clips the row instead
		// of shrinking it.
		if (currWidth < 80) {
			currWidth = 80;
		}

		// two fixed entries (essence, activity) come before the server menu items
		for (int index = 0; index < (menuList.size() + 2); index++) {
			View menuItem = View.inflate(this,
					R.layout.main_community_head_menu_item_view, null);
			LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(currWidth,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			menuItem.setLayoutParams(lps);
			RelativeLayout menuLayout = (RelativeLayout) menuItem
					.findViewById(R.id.menu_item_rl);
			ImageView menuImage = (ImageView) menuItem
					.findViewById(R.id.menu_item_iv);
			TextView menuText = (TextView) menuItem
					.findViewById(R.id.menu_item_tv);
			// Indexes 0 and 1 use bundled images; every later index maps to menuList at index
			// minus 2.
			if (index == 0) {
				ImageLoader.getInstance().displayImage("drawable://2130903157", menuImage,
						imageOptions);
				menuText.setText(R.string.community_header_menu_essence);
			} else if (1 == index) {
				ImageLoader.getInstance().displayImage("drawable://2130903041", menuImage,
						imageOptions);
				menuText.setText(R.string.community_header_menu_activity);
			} else {
				HeaderMenuModel model = menuList.get(index - 2);
				// A fixed size query is appended to each server icon URL before loading.
				ImageLoader.getInstance().displayImage(model.getIcon() + "?imageView2/1/w/30/h/30",
						menuImage, imageOptions);
				menuText.setText(model.getName());
			}

			// Each listener gets its own index and the whole list, so it can tell the two fixed
			// entries from server items.
			menuLayout.setOnClickListener(new HeadMenuClickListener(this, index,
					menuList));
			headMenuLayout.addView(menuItem);
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
}

/**
 * Asks for the communities whose parent is this community; the answer goes to
 * ChildCommunityCallback.
 */
private void loadChildCommunities() {
	try {
		ChildCommunityCallback communityCallBack = new ChildCommunityCallback(this);

		JSONObject object = new JSONObject();
		object.put("parent_id", community.getId());
		object.put("user_id", MyApplication.getUid());
		object.put("action", "getCommunityListV2");
		LogUtil.log("jsonObject", "" + object);
		HttpRequest.post(object.toString(), communityCallBack);
	} catch (JSONException e) {
		e.printStackTrace();
	}
}

/**
 * With no "count" key the layout keeps its state; with count "0" it is hidden; otherwise it shows
 * one or two names, and any exception, such as a list shorter than the count, hides it.
 */
void showChildCommunities(JSONObject resultObject) {
	try {
		if(resultObject.has("count")) {
			if("0".equals(resultObject.getString("count"))) {
				childCommunityLayout.setVisibility(View.GONE);
			}else{
				childCommunityLayout.setVisibility(View.VISIBLE);
				if(resultObject.has("list")) {
					List<CloudCommnunityModel> communities = (List<CloudCommnunityModel>) JsonParser.fromJson(resultObject.getString("list"), new ChildCommunityTypeToken(this).getType());
					if("1".equals(resultObject.getString("count"))) {
						secondChildText.setVisibility(View.GONE);
						
						firstChildText.setText(communities.get(0).getName());
						firstChildText.setTag(communities.get(0));
					}else if("1".compareTo(resultObject.getString("count")) < 0) {
						secondChildText.setVisibility(View.VISIBLE);
						
						firstChildText.setText(communities.get(0).getName());
						firstChildText.setTag(communities.get(0));
						secondChildText.setText(communities.get(1).getName());
						secondChildText.setTag(communities.get(1));
					}
				}
			}
		}
	}catch(Exception e) {
		e.printStackTrace();
		childCommunityLayout.setVisibility(View.GONE);
	}
}

/**
 * Reads deleteTopicId, which must be set before the delete is confirmed.
 */
public String buildDeleteTopicJson() throws JSONException
{
	JSONObject object=new JSONObject();
	object.put("action", "deleteTopic");
	object.put("user_id", MyApplication.getUid());
	object.put("topic_id", deleteTopicId);
	return object.toString();
}





@Override
public void onResume(){
	super.onResume();
	onBaseResume();
	// The refresh check runs only after a pause, because isActive is still true on the onResume
	// that follows onCreate.
	if(!isActive)
	{
		if(refreshNeeded)
		{
			try
			{
				refreshNeeded=false;
				onRefresh();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	if(needReload)
	{
		ImageLoader.getInstance().displayImage(community.getLogoImg(), communityImage,imageOptions);
		needReload=false;
	}
}

@Override
protected void onPause() {
	super.onPause();
	isActive=false;
}

@Override
public void onDestroy() {
	super.onDestroy();
	// Pairs with the registerReceiver call in initView.
	unregisterReceiver(actionReceiver);
	if(instance==this)
	{
		instance=null;
	}
}


/**
 * Resets the cursor and reloads level data, child communities and the first topic page; the header
 * menu is not requested again.
 */
@Override
public void onRefresh()
{
	try
	{
		lastTopicId="0";
		loadLevelData();
		loadChildCommunities();
		loadTopicList(buildTopicListJson());
	}
	catch (JSONException e) {
		e.printStackTrace();
	}	
}


@Override
public void onLoadMore()
{
	// An empty list asks for the first page again; otherwise the last loaded topic's id becomes
	// the cursor, for example "512" when topics ends with topic 512.
	if(topics.size()==0)
	{
		lastTopicId="0";
	}
	else
	{
		lastTopicId=topics.get(topics.size()-1).getTopicId();
	}
	try
	{
		loadTopicList(buildTopicListJson());
	}
	catch (JSONException e) {
		e.printStackTrace();
	}
}



}
