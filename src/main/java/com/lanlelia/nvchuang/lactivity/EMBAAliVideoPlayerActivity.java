/*
 * Runs a course video page: it shows the player, the chapter list and like/collect controls, and
 * decides whether the video may auto-play. onCreate sets up the views, the player and the list,
 * then sends two requests through HttpRequest2. The replies come back to onSuccess, which switches
 * on the numeric service id: 3 stores the user's limits and purchased classes and then calls
 * checkPlayPermission; 4 fills the page and loads the first chapter. Like, collect and buy actions
 * send further requests with ids 2, 6 and 10. Fields such as collectState, likeState, readLimit
 * and classIdList hold server values from one reply so that later clicks and replies can use them.
 * The player's layout is resized for the current orientation on resume, on configuration change
 * and on focus change.
 */
package com.lanlelia.nvchuang.lactivity;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayerview.utils.ScreenUtils;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bumptech.glide.Glide;
import com.lanlelia.nvchuang.cache.CacheHelper;
import com.lanlelia.nvchuang.adapter.ChapterAdapter;
import com.lanlelia.nvchuang.bean.ChapterItem;
import com.lanlelia.nvchuang.bean.CourseBrief;
import com.lanlelia.nvchuang.bean.CourseDetailResponse2;
import com.lanlelia.nvchuang.bean.CourseInfo2;
import com.lanlelia.nvchuang.lweight.ConfirmDialog;
import com.lanlelia.yingchuang.widget.LoadingDialog;
import com.lanlelia.nvchuang.utils.HttpRequest2;
import com.lanlelia.nvchuang.utils.IntegralResponseListener;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives every HttpRequest2 reply through onSuccess; the service id passed with each request
 * tells the switch there how to read the reply.
 */
public class EMBAAliVideoPlayerActivity extends AppCompatActivity implements  IntegralResponseListener {

	/**
	 * Intent extra keys; of these only EXTRA_COURSE_ID is read here, in onCreate.
	 */
	public static java.lang.String EXTRA_COURSE_ID = "course_id";
	public static java.lang.String EXTRA_COURSE_TITLE = "course_title";
	public static java.lang.String EXTRA_COURSE_CONTEXT = "course_context";
	public static java.lang.String EXTRA_TEACHER = "teacher";

	@BindView(R.id.video_cover_iv)
	ImageView video_cover_iv;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	@BindView(R.id.collection_rl)
	RelativeLayout collection_rl;
	@BindView(R.id.comment_rl)
	RelativeLayout comment_rl;
	/**
	 * Holds the first chapter's free type once bindCourseDetails runs; checkPlayPermission treats
	 * "1" as a free course, and the default "0" goes down the per-course purchase check.
	 */
	java.lang.String currentChapterId = "0";
	/**
	 * Nothing in this class changes pageNum, so bindCourseDetails always takes its branch that
	 * replaces the whole chapter list.
	 */
	private int pageNum = 1;
	private int pageSize = 20;
	/**
	 * The adapter is built on this same list, so clearing and refilling it in bindCourseDetails
	 * changes what the adapter shows.
	 */
	List<ChapterItem> chapterList = new ArrayList<>();
	ChapterAdapter adapter;
	java.lang.String courseTitle;
	private IWXAPI iwxapi;
	java.lang.String courseId;
	java.lang.String reservedText;
	private java.lang.String durationText;
	java.lang.String courseName;
	java.lang.String courseSummary;
	/**
	 * Set to the server's out_trade_no after a pay request has been sent to WeChat; empty until
	 * then.
	 */
	private java.lang.String orderNo;
	/**
	 * Kept as the server's text; clickLike parses it with Integer.parseInt, which throws
	 * NumberFormatException if it is null or not an integer.
	 */
	private java.lang.String likeCount;
	private boolean isFirstLoad = true;
	Gson gson = new Gson();
	boolean autoPlayFlag;
	/**
	 * "1" means liked or collected; both come from the course details reply, and collectState
	 * changes again only when a collect request succeeds.
	 */
	private java.lang.String likeState;
	private java.lang.String collectState;
	/**
	 * The class_id values from the "one" array of reply 3; rebuilt from scratch on each such
	 * reply.
	 */
	private java.util.ArrayList classIdList;
	/**
	 * One listener is shared by the bottom bar, the lock overlay and the chapter adapter, so it
	 * must tell clicks apart by view.
	 */
	View.OnClickListener clickListener = new TabClickListener(this);

	@BindView(R.id.iv_whole_play)
	ImageView iv_whole_play;
	@BindView(R.id.bugCourse)
	Button bugCourse;
	@BindView(R.id.like_rl)
	RelativeLayout like_rl;
	@BindView(R.id.like_iv)
	ImageView like_iv;
	@BindView(R.id.like_num)
	TextView like_num;
	@BindView(R.id.collection_iv)
	ImageView collection_iv;
	AlertDialog alertDialog;
	@BindView(R.id.content_tv_1)
	TextView content1;
	@BindView(R.id.content_tv_2)
	TextView content2;

	@BindView(R.id.whole_time)
	TextView whole_time;
	@BindView(R.id.whole_title)
	TextView whole_title;
	@BindView(R.id.up_rl)
	RelativeLayout up_rl;
	@BindView(R.id.up_back)
	RelativeLayout up_back;
	@BindView(R.id.up_play)
	TextView up_play;
	@BindView(R.id.up_title)
	TextView up_title;

	@BindView(R.id.watch_num)
	TextView watch_num;

	@BindView(R.id.title_tv_1)
	TextView title1;

	@BindView(R.id.whole_flag)
	LinearLayout whole_flag;
	@BindView(R.id.whole_bg_ll)
	LinearLayout whole_bg_ll;

	/**
	 * Keys 0, 1 and 2 select the WeChat friend, WeChat moments and delete buttons of
	 * showShareDialog.
	 */
	HashMap<Integer, java.lang.String> shareItems;

	/**
	 * Shows a bottom sheet whose buttons depend on items: a key that maps to null or is absent
	 * hides its button, any other value becomes that button's text. Cancel is always wired.
	 */
	protected void showShareDialog(java.util.HashMap<java.lang.Integer, java.lang.String> items) {
		android.widget.Button shareWechatButton;
		android.widget.Button shareCircleButton;
		android.widget.Button deleteButton;
		android.widget.Button shareCancelButton;

		// The dialog is shown before its window gets the layout, animation and width; the buttons
		// are then looked up in that window.
		this.alertDialog = new android.app.AlertDialog.Builder(this).create();
		if (!alertDialog.isShowing()) {
			alertDialog.show();
		}
		android.view.Window window = alertDialog.getWindow();
		window.setGravity(android.view.Gravity.BOTTOM | android.view.Gravity.FILL_HORIZONTAL);
		// 添加动画
		window.setWindowAnimations(R.style.mystyle);
		// 添加布局
		window.setContentView(R.layout.dialog_delete_details_dynamic);

		android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
		//设置dialog的参数
		layoutParams.width = getResources().getDisplayMetrics().widthPixels;
		window.setAttributes(layoutParams);

		// 微信好友
		shareWechatButton = (android.widget.Button) window.findViewById(R.id.share_wechat_dynamic_button);
		if (items.get(0) == null) {
			shareWechatButton.setVisibility(android.view.View.GONE);
		} else {
			shareWechatButton.setVisibility(android.view.View.VISIBLE);
			shareWechatButton.setText(items.get(0));
			shareWechatButton.setOnClickListener(new ShareWechatListener(this));
		}

		// 微信朋友圈
		shareCircleButton = (android.widget.Button) window.findViewById(R.id.share_wechat_circle_dynamic_button);
		if (items.get(1) == null) {
			shareCircleButton.setVisibility(android.view.View.GONE);
		} else {
			shareCircleButton.setVisibility(android.view.View.VISIBLE);
			shareCircleButton.setText(items.get(1));
			shareCircleButton.setOnClickListener(new ShareCircleListener(this));
		}

		// 删除
		deleteButton = (android.widget.Button) window.findViewById(R.id.delete_dynamic_button);
		if (items.get(2) == null) {
			deleteButton.setVisibility(android.view.View.GONE);
		} else {
			deleteButton.setVisibility(android.view.View.VISIBLE);
			deleteButton.setText(items.get(2));
			deleteButton.setOnClickListener(new DeleteDynamicListener(this));
		}

		// 取消分享
		shareCancelButton = (android.widget.Button) window.findViewById(R.id.delete_dynamic_cancel_button);
		shareCancelButton.setOnClickListener(new ShareCancelListener(this));
	}

	/**
	 * Asks the server to create an order for this course; the reply comes back as service 10 and
	 * is turned into a WeChat pay request there.
	 */
	final void payCourse() {
		org.json.JSONObject params;
		try {
			params = new org.json.JSONObject();
			params.put("action", "userPay");
			params.put("user_id", MyApplication.getUid());
			params.put("course_id", this.courseId);
			HttpRequest2.request(10, params.toString(), this);
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Changes the icon at once, before the server answers; collectState itself only flips when
	 * reply 6 reports success, and on failure that reply puts the icon back. Example: collectState
	 * "1" shows the gray icon and sends "2"; result "0" then sets collectState to "0".
	 */
	final void toggleCollection() {
		if ("1".equals(this.collectState)) {
			this.collection_iv.setBackgroundResource(R.mipmap.nv_collect_gray_icon);
			this.submitCollect("2");
		} else {
			this.collection_iv.setBackgroundResource(R.mipmap.nv_collect_red_icon);
			this.submitCollect("1");
		}
	}

	/**
	 * Sends the collect or uncollect request as service 6; type "1" adds, "2" removes.
	 */
	private void submitCollect(java.lang.String action) {
		org.json.JSONObject params;
		try {
			params = new org.json.JSONObject();
			params.put("action", "like");
			params.put("course_id", this.courseId);
			params.put("user_id", MyApplication.getUid());
			params.put("type", action); // "1" 收藏  "2" 取消收藏
			android.util.Log.e("上传收藏", action + params.toString());
			HttpRequest2.request(6, params.toString(), EMBAAliVideoPlayerActivity.this);
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only a first like is sent. The count shown is the server count plus one (likeCount "12"
	 * shows "13") while the likeCount field stays "12"; likeState is set to "1" without waiting
	 * for reply 2, so a second tap only shows the toast.
	 */
	final void clickLike() {
		if ("1".equals(this.likeState)) {
			android.widget.Toast.makeText(this, "您已赞过该课程哦~", android.widget.Toast.LENGTH_SHORT).show();
		} else {
			this.like_iv.setBackgroundResource(R.mipmap.zan_red);
			java.lang.String newCount = java.lang.Integer.toString(Integer.parseInt(this.likeCount) + 1);
			this.like_num.setText(newCount);
			this.deliverPraise();
			this.likeState = "1";
		}
	}

	/**
	 * Matches Build.DEVICE case-insensitively against a fixed list, where two entries also require
	 * a given manufacturer. A match skips the activity theme in onCreate and the fullscreen flags
	 * in landscape.
	 */
	private boolean isStrangeDevice() {
		boolean isStrange = android.os.Build.DEVICE.equalsIgnoreCase("mx5")
				|| android.os.Build.DEVICE.equalsIgnoreCase("Redmi Note2")
				|| android.os.Build.DEVICE.equalsIgnoreCase("Z00A_1")
				|| android.os.Build.DEVICE.equalsIgnoreCase("hwH60-L02")
				|| android.os.Build.DEVICE.equalsIgnoreCase("hermes")
				|| (android.os.Build.DEVICE.equalsIgnoreCase("V4") && android.os.Build.MANUFACTURER.equalsIgnoreCase("Meitu"))
				|| (android.os.Build.DEVICE.equalsIgnoreCase("m1metal") && android.os.Build.MANUFACTURER.equalsIgnoreCase("Meizu"));

		com.alivc.player.VcPlayerLog.e("lfj1115 ", " Build.Device = " + android.os.Build.DEVICE + " , isStrange = " + isStrange);
		return isStrange;
	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The theme has to be set before setContentView for it to affect the inflated layout.
			if (!isStrangeDevice()) {
				this.setTheme(R.style.ThemeActivity);
			}
			this.setContentView(R.layout.activity_emba_ali_video_player);
			ButterKnife.bind(this);

			// Without extras courseId stays null; with extras but no course id key it becomes "0".
			android.os.Bundle extras = this.getIntent().getExtras();
			if (extras != null) {
				this.courseId = extras.getString(com.lanlelia.nvchuang.lactivity.EMBAAliVideoPlayerActivity.EXTRA_COURSE_ID, "0");
			}

			this.orderNo = "";
			// The WeChat API object is kept so that reply 10 can send the pay request through it.
			this.iwxapi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

			this.shareItems = new java.util.HashMap<Integer, java.lang.String>();

			// Listeners, player and adapter are set up before the two requests go out, because the
			// reply handlers for ids 3 and 4 use playerView, the adapter and the bound views. Any
			// exception in this block skips every later step.
			bindClickListeners();
			initPlayer();
			initRecyclerView();
			requestStoreDetails();
			requestCourseDetails();

		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 课程详情接口
	 */
	private void requestCourseDetails() {
		try {
			org.json.JSONObject params = new org.json.JSONObject();
			params.put("action", "YCourseDetails");
			params.put("user_id", MyApplication.getUid());
			params.put("course_id", this.courseId);
			params.put("course_type", "0");
			// The loading dialog opened here is hidden at the end of bindCourseDetails.
			this.showDefaultLoading();
			HttpRequest2.request(4, params.toString(), this);
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取用户拥有课程权限
	 */
	private void requestStoreDetails() {
		try {
			org.json.JSONObject params = new org.json.JSONObject();
			params.put("action", "courseStoreDetails");
			params.put("user_id", MyApplication.getUid());
			HttpRequest2.request(3, params.toString(), this);
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets auto-play, the buy button, the lock overlay and autoPlayFlag. Logged out: locked, with
	 * no dialog. Logged in, with readLimit and ironUpLimit both the text "null": a vid of "1"
	 * plays, otherwise the video plays only if classIdList holds courseId, and if not the buy
	 * dialog opens. Any other limit counts as a member and plays. vid is the chapter free type,
	 * not a video id.
	 */
	final void checkPlayPermission(java.lang.String vid) {
		try {
			if (this.isLoggedIn()) {
				// If reply 3 had no "ironUp" key, ironUpLimit is still null here; equals then
				// throws NullPointerException, the catch below takes it, and the views keep their
				// current state.
				if (readLimit.equals("null") && ironUpLimit.equals("null")) {
					if (vid.equals("1")) {
						//所有免费课的权限
						this.up_rl.setVisibility(View.GONE);
						bugCourse.setVisibility(View.GONE);
						playerView.setAutoPlay(true);
						autoPlayFlag = true;
					} else {
						//需要判断每个课的权限
						if (classIdList != null) {
							// Compares each element with courseId using the element's own equals
							// and stops at the first match. An empty list skips the loop, so
							// purchasedFlag keeps its earlier value, false at first.
							for (int i = 0; i < classIdList.size(); i++) {
								Object c = classIdList.get(i);
								if (c.equals(courseId)) {
									Log.e("tree", "isShowBottomView: 3333");
									purchasedFlag = true;
									break;
								} else {
									Log.e("tree", "isShowBottomView: 4444");
									purchasedFlag = false;
								}
							}
							if (purchasedFlag) {
								playerView.setAutoPlay(true);
								bugCourse.setVisibility(View.GONE);
								up_rl.setVisibility(View.GONE);
								autoPlayFlag = true;
							} else {
								playerView.setAutoPlay(false);
								bugCourse.setVisibility(View.VISIBLE);
								up_rl.setVisibility(View.VISIBLE);
								showBuyDialog();
								autoPlayFlag = false;
							}

						} else {
							playerView.setAutoPlay(false);
							bugCourse.setVisibility(View.VISIBLE);
							up_rl.setVisibility(View.VISIBLE);
							showBuyDialog();
							autoPlayFlag = false;
						}
					}
				} else {
					playerView.setAutoPlay(true);
					Log.e("tree", "isShowBottomView: readlimite==" + readLimit);
					Log.e("tree", "isShowBottomView: 当前用户是会员");
					up_rl.setVisibility(View.GONE);
					bugCourse.setVisibility(View.GONE);
					autoPlayFlag = true;
				}
			} else {
				playerView.setAutoPlay(false);
				bugCourse.setVisibility(View.VISIBLE);
				up_rl.setVisibility(View.VISIBLE);
				autoPlayFlag = false;
			}
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A uid of "" or "-1" counts as logged out; any other value counts as logged in.
	 */
	public boolean isLoggedIn() {
		if ("".equals(MyApplication.getUid()) || "-1".equals(MyApplication.getUid())) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * The dialog cannot be dismissed by back or outside touch; only its buttons close it, and the
	 * confirm action goes to BuyDialogListener.
	 */
	public void showBuyDialog() {
		ConfirmDialog noPermiDialog = new ConfirmDialog(this, "提示", "铁杆会员或者购买单课才可以观看视频哦", "再想想", "成为会员");
		noPermiDialog.setCancelable(false);
		noPermiDialog.setCanceledOnTouchOutside(false);
		noPermiDialog.setOnCancelListener(null);
		noPermiDialog.show();
		noPermiDialog.setOnConfirmListener(new BuyDialogListener(this, noPermiDialog));

	}

	/**
	 * 绑定点击事件
	 */
	private void bindClickListeners() {
		like_rl.setOnClickListener(this.clickListener);
		collection_rl.setOnClickListener(this.clickListener);
		bugCourse.setOnClickListener(this.clickListener);
		comment_rl.setOnClickListener(this.clickListener);

		up_play.setOnClickListener(this.clickListener);
		up_back.setOnClickListener(this.clickListener);
		up_rl.setOnClickListener(this.clickListener);

		whole_bg_ll.setOnClickListener(this.clickListener);
	}

	private void initRecyclerView() {
		adapter = new ChapterAdapter(chapterList, clickListener, this);
		recyclerView.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(this));
		// Page type 1 is passed to the adapter, which decides what that changes.
		adapter.setPageType(1);
		recyclerView.setAdapter(adapter);
	}

	private android.app.Dialog loadingDialog;

	/**
	 * 显示加载
	 */
	public void showLoading(java.lang.String title) {
		if (null == loadingDialog) {
			loadingDialog = LoadingDialog.show(this, title, true, null);
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog = LoadingDialog.show(this, title, true, null);
		}
	}

	/**
	 * 隐藏加载
	 */

	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	public void showDefaultLoading() {
		showLoading("加载中...");
	}

	/**
	 * Sends the like as service 2; its reply is only read and logged in onSuccess.
	 */
	private void deliverPraise() {
		org.json.JSONObject params;
		try {
			params = new org.json.JSONObject();
			params.put("action", "point");
			params.put("user_id", MyApplication.getUid());
			params.put("course_id", this.courseId);
			android.util.Log.e("tree", "deliverPraise: 当前courseId==" + courseId + "//userid==" + MyApplication.getUid());
			HttpRequest2.request(2, params.toString(), this);
		} catch (java.lang.Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *
	 * 初始化播放器
	 */
	private void initPlayer() {

		// The player is set up here rather than through ButterKnife, and the activity is handed to
		// each listener.
		playerView = (AliyunVodPlayerView) findViewById(R.id.video_view);

		playerView.setKeepScreenOn(true);
		// The play cache goes into a folder named test_save_cache under the external storage root.
		java.lang.String cacheFilePath = android.os.Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/test_save_cache";
		playerView.setPlayingCache(true, cacheFilePath, 60 * 60,
				300L);
		playerView.setTheme(AliyunVodPlayerView.Theme.Orange);

		// 设置是否循环播放
		playerView.setCirclePlay(true);

		// 设置播放器事件监听
		playerView.setOnPreparedListener(new CourseDetailsOnPreparedListener(this));
		// 设置播放器事件监听
		playerView.setOnCompletionListener(new CourseDetailsOnCompletionListener(this));
		// 设置首帧显示事件监听
		playerView.setOnFirstFrameStartListener(new CourseDetailsOnFirstFrameStartListener(this));
		// 设置切换清晰度事件监听
		playerView.setOnChangeQualityListener(new CourseDetailsOnchangeQualityListener(this));
		// 设置停止事件监听
		playerView.setOnStoppedListner(new CourseDetailsOnStoppedListener(this));

		playerView.disableNativeLog();

		// The cache helper is started here and released in onDestroy.
		this.cacheHelper = new CacheHelper(this);
		this.cacheHelper.setListener(new CourseDetailsCacheInitListener(this));
		this.cacheHelper.start();
	}


	@Override
	public void onSuccess(int serviceId, java.lang.Object response) {
		switch (serviceId) {
			// The like reply: the result field is read and the reply logged; no state changes.
			case 2:
				java.lang.String result;
				try {
					result = new org.json.JSONObject(response.toString()).getString("result");
					android.util.Log.e("tree", "onSuccess: 点赞数据==" + response.toString());
				} catch (org.json.JSONException e) {
					e.printStackTrace();
				}
				break;
			case 3: {//获取权限
				android.util.Log.e("tree获取权限", response.toString());
				org.json.JSONArray oneClasses;
				try {
					org.json.JSONObject reply = new org.json.JSONObject(response.toString());
					// Prefixing with "" keeps these as strings; org.json's getString gives the
					// text "null" for a JSON null, and checkPlayPermission tests for exactly that
					// text.
					readLimit = "" + reply.getString("read");
					ironLimit = "" + reply.getString("iron");
					oneValue = reply.getString("one");
					classIdList = new java.util.ArrayList();
					// If "one" is not a JSON array this throws JSONException, the catch skips the
					// rest, and checkPlayPermission is not called for this reply.
					oneClasses = reply.getJSONArray("one");
					// ironUp is optional; when absent, ironUpLimit keeps its previous value, null
					// at first.
					if (reply.has("ironUp")) {
						ironUpLimit = reply.getString("ironUp");
						android.util.Log.e("tree获取权限", "ironUp数据==" + ironUpLimit);
					}
					for (int i = 0; i < oneClasses.length(); i++) {
						org.json.JSONObject o = oneClasses.getJSONObject(i);
						java.lang.Object classId = o.get("class_id");
						classIdList.add(classId);
					}
					// Uses whatever currentChapterId holds now: "0" if the course details reply
					// has not been bound yet, otherwise the first chapter's free type.
					checkPlayPermission(currentChapterId);
				} catch (org.json.JSONException e) {
					e.printStackTrace();
				}
				break;
			}
			case 4:
				try {
					org.json.JSONObject json = new org.json.JSONObject(response.toString());
					android.util.Log.e("tree", "onSuccess: 页面数据==" + json.toString());
					// Gson maps the whole reply onto CourseDetailResponse2.
					bindCourseDetails(gson.fromJson(json.toString(), CourseDetailResponse2.class));
				} catch (org.json.JSONException e) {
					e.printStackTrace();
				}
				break;
			case 6:
				try {
					// Result "0" means success: collectState flips between "1" and "0" with a
					// matching toast. A state that is neither leaves it unchanged. On any other
					// result the icon is set back to match the unchanged collectState.
					hideLoading();
					android.util.Log.e("收藏返回的数据", response.toString());
					java.lang.String favorRet = new org.json.JSONObject(response.toString()).getString("result");
					if (favorRet.equals("0")) {
						if ("1".equals(this.collectState)) {
							android.widget.Toast.makeText(this, "取消收藏", android.widget.Toast.LENGTH_SHORT).show();
							this.collectState = "0";
						} else if ("0".equals(this.collectState)) {
							android.widget.Toast.makeText(this, "收藏成功", android.widget.Toast.LENGTH_SHORT).show();
							this.collectState = "1";
						}
					} else {
						if ("1".equals(this.collectState)) {
							this.collection_iv.setBackgroundResource(R.mipmap.nv_collect_red_icon);
						} else {
							this.collection_iv.setBackgroundResource(R.mipmap.nv_collect_gray_icon);
						}
						android.widget.Toast.makeText(this, "操作失败", android.widget.Toast.LENGTH_SHORT).show();
					}
				} catch (org.json.JSONException e) {
					e.printStackTrace();
				}
				break;
			// The reply's data field is itself a JSON string, so it is parsed again, and
			// appApiParameters is parsed once more into an object holding the WeChat pay fields.
			case 10: {
				android.util.Log.e("购买课程接口", response.toString());
				com.google.gson.JsonElement tradeNo;
				android.util.Log.w("w==", response.toString());
				try {
					org.json.JSONObject reply = new org.json.JSONObject(response.toString());
					com.google.gson.JsonObject data = new com.google.gson.JsonParser().parse(reply.getString("data")).getAsJsonObject();

					tradeNo = data.get("out_trade_no");
					com.google.gson.JsonElement apiParams = data.get("appApiParameters");
					com.google.gson.JsonObject payParams = new com.google.gson.JsonParser().parse(apiParams.toString()).getAsJsonObject();
					com.google.gson.JsonElement sign = payParams.get("sign");
					com.google.gson.JsonElement timestamp = payParams.get("timestamp");
					com.google.gson.JsonElement packageValue = payParams.get("package");
					com.google.gson.JsonElement nonceStr = payParams.get("noncestr");
					com.google.gson.JsonElement partnerId = payParams.get("partnerid");
					com.google.gson.JsonElement appId = payParams.get("appid");
					com.google.gson.JsonElement prepayId = payParams.get("prepayid");
					com.tencent.mm.opensdk.modelpay.PayReq req = new com.tencent.mm.opensdk.modelpay.PayReq();
					// JsonElement.toString keeps the JSON quotes, so each value has them removed:
					// "\"abc\"" becomes abc.
					req.appId = appId.toString().replaceAll("\"", "");
					req.partnerId = partnerId.toString().replaceAll("\"", "");
					req.prepayId = prepayId.toString().replaceAll("\"", "");
					req.nonceStr = nonceStr.toString().replaceAll("\"", "");
					req.timeStamp = timestamp.toString().replaceAll("\"", "");
					req.packageValue = packageValue.toString().replaceAll("\"", "");
					req.sign = sign.toString().replaceAll("\"", "");
					req.extData = "app data";

					this.iwxapi.sendReq(req);
					// The trade number is stored only after the request has been handed to WeChat.
					this.orderNo = tradeNo.toString().replaceAll("\"", "");
				} catch (org.json.JSONException e1) {
					e1.printStackTrace();
				}
				break;
			}
			default:
				break;
		}
	}

	/**
	 * 绑定课程详情数据
	 */
	private void bindCourseDetails(CourseDetailResponse2 response) {
		CourseBrief brief = response.getBrief();
		CourseInfo2 info = response.getCourse();
		List<ChapterItem> chapters = response.getChapters();
		// "" + value gives "null" for a null duration, so the empty-text branch below is only
		// taken for an empty duration string; the time view is hidden right after in either case.
		durationText = "" + brief.getDuration();
		courseName = brief.getName();
		courseTitle = "" + info.getTitle();
		courseSummary = brief.getSummary();
		if (TextUtils.isEmpty(durationText)) {
			whole_time.setText("");
		} else {
			whole_time.setText("" + brief.getDuration());
		}
		whole_bg_ll.setBackgroundColor(Color.parseColor("#e2e2e2"));
		whole_time.setVisibility(View.GONE);
		iv_whole_play.setVisibility(View.VISIBLE);
		Glide.with(this).asGif().load(R.mipmap.haha).into(iv_whole_play);
		// The first chapter's free type becomes the value checkPlayPermission tests, and row 0 is
		// marked selected.
		currentChapterId = chapters.get(0).getFreeType();
		adapter.setSelectedPosition(0);
		adapter.notifyDataSetChanged();
		// The chapter title goes into the title parameter of playVideo.
		playVideo(chapters.get(0).getVid(), chapters.get(0).getTitle());
		likeState = response.getPraised();
		collectState = response.getCollected();
		title1.setText("" + info.getTitle());
		whole_title.setText("" + info.getTitle());
		java.lang.String coverUrl = info.getCoverUrl();
		Glide.with(this).load(coverUrl).into(video_cover_iv);
		up_title.setText(info.getTitle());
		playerView.setCoverUri(coverUrl);
		watch_num.setText(info.getPlayNum());
		likeCount = info.getLikeCount();
		like_num.setText(likeCount);
		content1.setText(info.getIntroduction());
		// The detail text can arrive as null or as the text "null"; both show the placeholder
		// instead.
		if (info.getDetail() != null && !info.getDetail().equals("null")) {
			content2.setText("" + info.getDetail());
		} else {
			content2.setText("暂无");
		}
		if ("1".equals(likeState)) {
			like_iv.setBackgroundResource(R.mipmap.zan_red);
		} else {
			like_iv.setBackgroundResource(R.drawable.zan_hui);
		}
		if ("1".equals(collectState)) {
			collection_iv.setBackgroundResource(R.mipmap.nv_collect_red_icon);
		} else {
			collection_iv.setBackgroundResource(R.mipmap.nv_collect_gray_icon);
		}
		List<ChapterItem> chapterItems = response.getChapters();
		// pageNum 1 replaces the list and larger values append the new page; the same chapters
		// read above are used.
		if (pageNum == 1) {
			chapterList.clear();
			chapterList.addAll(chapterItems);
			adapter.setNewData(chapterList);
		} else if (pageNum > 1) {
			adapter.addData(chapterItems);
		}
		hideLoading();
	}

	@Override
	public void onError(int serviceId, org.json.JSONObject response) {
	}

	@Override
	public void onFailure(int serviceId) {
	}

	final void resetState() {
	}

	final void clearState() {
	}

	/**
	 * Reads the player's debug map, parses each known timing as a double and adds the
	 * create_player value to it. The sums are kept only in local variables.
	 */
	final void logPlayerTimings() {
		java.util.Map<java.lang.String, java.lang.String> debugInfo = this.playerView.getAllDebugInfo();
		long createStart = 0;

		if (debugInfo.get("create_player") != null) {
			createStart = (long) Double.parseDouble(debugInfo.get("create_player"));
		}
		if (debugInfo.get("open-url") != null) {
			long openUrlTime = (long) Double.parseDouble(debugInfo.get("open-url")) + createStart;
		}
		if (debugInfo.get("find-stream") != null) {
			long findStreamTime = (long) Double.parseDouble(debugInfo.get("find-stream")) + createStart;
		}
		if (debugInfo.get("open-stream") != null) {
			long openStreamTime = (long) Double.parseDouble(debugInfo.get("open-stream")) + createStart;
		}
	}

	final void refreshTitle(java.lang.String title) {
	}

	void onTabChanged(int index, java.lang.String title) {
	}

	final void releaseResources() {
	}

	/**
	 * Set in initPlayer and set back to null in onDestroy, so the lifecycle methods below check it
	 * before use.
	 */
	AliyunVodPlayerView playerView = null;
	private CacheHelper cacheHelper = null;


	/**
	 * 根据VID和STS初始化播放源
	 */
	void playVideo(java.lang.String vid, java.lang.String auth) {
		AliyunPlayAuth.AliyunPlayAuthBuilder builder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
		builder.setTitle(auth);
		AliyunPlayAuth playAuth = builder.build();
		AliyunVidSts vidSts = new AliyunVidSts();
		vidSts.setVid(vid);
		vidSts.setAcId("YOUR_ACCESS_KEY_ID");
		vidSts.setAkSceret("YOUR_ACCESS_KEY_SECRET");
		vidSts.setSecurityToken("YOUR_SECURITY_TOKEN");
		//设置播放源
		playerView.setVidSts(vidSts);
		playerView.setAuthInfo(playAuth);
	}

	@Override
	protected void onDestroy() {
		// The player is destroyed and the field cleared before the cache helper created in
		// initPlayer is released.
		if (playerView != null) {
			playerView.onDestroy();
			playerView = null;
		}
		cacheHelper.release();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The layout is fixed before the player resumes, so it restarts at the size for the
		// current orientation.
		adjustLayoutForOrientation();
		if (playerView != null) {
			playerView.onResume();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (playerView != null) {
			playerView.onStop();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.d("lfj1019", " orientation = " + this.getResources().getConfiguration().orientation);
		adjustLayoutForOrientation();
	}

	/**
	 * Portrait: the fullscreen flag is cleared, and the player and the lock overlay get a 16:9
	 * height from the screen width, e.g. 1080 px wide gives (int)(1080 × 9 / 16) = 607. Landscape:
	 * both fill their parent, and unless isStrangeDevice matches, the window goes fullscreen with
	 * immersive sticky system UI flags.
	 */
	private void adjustLayoutForOrientation() {
		if (playerView != null) {
			int orientation = this.getResources().getConfiguration().orientation;
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {      // 竖屏
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 清除全屏标识
				playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

				up_rl.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
				// The existing layout params are changed in place; setLayoutParams is not called
				// again.
				LinearLayout.LayoutParams aliPlayerViewParam = (LinearLayout.LayoutParams) playerView.getLayoutParams();
				aliPlayerViewParam.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
				aliPlayerViewParam.width = LinearLayout.LayoutParams.MATCH_PARENT;


				RelativeLayout.LayoutParams uprlparam = (RelativeLayout.LayoutParams) up_rl.getLayoutParams();
				uprlparam.height = (int) (ScreenUtils.getWidth(this) * 9.0f / 16);
				uprlparam.width = RelativeLayout.LayoutParams.MATCH_PARENT;


			} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {   // 横屏, 直接全屏
				if (!isStrangeDevice()) {
					getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);

					playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
				}

				LinearLayout.LayoutParams aliPlayerViewParam = (LinearLayout.LayoutParams) playerView.getLayoutParams();
				aliPlayerViewParam.height = LinearLayout.LayoutParams.MATCH_PARENT;
				aliPlayerViewParam.width = LinearLayout.LayoutParams.MATCH_PARENT;

				RelativeLayout.LayoutParams uprlparam = (RelativeLayout.LayoutParams) up_rl.getLayoutParams();
				uprlparam.height = RelativeLayout.LayoutParams.MATCH_PARENT;
				uprlparam.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		com.alivc.player.VcPlayerLog.d("lfj1030", "onWindowFocusChanged = " + hasFocus);
		adjustLayoutForOrientation();
	}

	/**
	 * Same locked-dialog setup as showBuyDialog; confirming goes to LoginDialogConfirmListener
	 * with the dialog.
	 */
	public void showLoginDialog() {
		ConfirmDialog loginDialog = new ConfirmDialog(this, "提示", "登录账号，享受更多功能", "再想想", "马上登录");
		loginDialog.setCancelable(false);
		loginDialog.setCanceledOnTouchOutside(false);
		loginDialog.setOnCancelListener(null);
		loginDialog.show();

		loginDialog.setOnConfirmListener(new LoginDialogConfirmListener(this, loginDialog));
	}

	/**
	 * The limit fields are written by reply 3 and read by checkPlayPermission; oneValue keeps the
	 * raw text of the "one" array.
	 */
	private java.lang.String ironLimit;
	private java.lang.String readLimit;
	private java.lang.String oneValue;
	/**
	 * True only after the last checkPlayPermission loop found courseId in classIdList.
	 */
	private boolean purchasedFlag;
	private java.lang.String ironUpLimit;

}
