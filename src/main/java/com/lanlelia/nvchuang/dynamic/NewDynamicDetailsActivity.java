/*
 * Shows one dynamic post and lets the user praise it, review it, share it, report or delete it,
 * and copy its text. onCreate prepares the window, dialogs and image options, then initViews reads
 * the topic id and list position from the launching Intent before the details request is built and
 * sent. Each request type has a build…Request method that turns fields such as topicId, commentId,
 * cancelFlag, userId and reportCodeId into a JSON string, and a request… method that posts it with
 * its own AjaxCallBack or Handler. On leaving through the back key or the left title button, the
 * model's counts are posted on EventBus and written into DynamicListCache at the list position.
 */
package com.lanlelia.nvchuang.dynamic;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.lanlelia.nvchuang.community.used.ClassGridView;
import com.lanlelia.nvchuang.community.used.CustomDialog;
import com.lanlelia.nvchuang.community.used.CustomProDialog;
import com.lanlelia.nvchuang.community.used.DynamicDetailsGridviewAdapter;
import com.lanlelia.nvchuang.community.used.Loger;
import com.lanlelia.nvchuang.dynamic.used.DynamicModel2;
import com.lanlelia.nvchuang.dynamic.used.DynamicUpdateEvent;
import com.lanlelia.nvchuang.dynamic.used.ReviewItem;
import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.model.PraiseModel;
import com.lanlelia.nvchuang.utils.DataHelper;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.ImagePagerActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import http.AjaxCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A TabActivity, so getTabHost and getLocalActivityManager are available for the review and praise
 * tabs; it is also the single OnClickListener for the title buttons and body views dispatched in
 * onClick.
 */
public class NewDynamicDetailsActivity extends TabActivity implements OnClickListener {
	Context context;
	public DataHelper dataHelper;
	private boolean statusBarEnabled = false;
	String tag = "NewDynamicDetailsActivity";
	DynamicModel2 dynamicModel;
	/**
	 * Static, so the value is shared by every instance of this activity rather than held per
	 * screen.
	 */
	public Boolean isLoaded = false;
	public static String onlineState = "online";

	TabHost tabHost;

	private LinearLayout reviewLayout;// 评论
	private LinearLayout praiseLayout;// 点赞
	ImageView praiseImage;// 点赞图标
	TextView praiseText;// 点赞文本

	private DisplayMetrics metric;
	float imageWidth;
	LinearLayout loadingLayout;
	PullToRefreshScrollView refreshScrollView;
	ScrollView scrollView;
	ImageView headImage;
	TextView nameText, jobText, companyText, titleText, contentText;
	LinearLayout webLayout;
	ImageView webImage;
	TextView webText;
	ClassGridView pictureGrid;
	ImageView pictureImage;
	TextView timeText, readNumText, reviewNumText;
	ImageView tabPraiseImage;
	TextView tabPraiseNumText;
	RelativeLayout reviewTabView, praiseTabView;
	View divider;
	LinearLayout failLayout;
	TextView failText;
	private TextView reloadText;
	
	/**
	 * Paging state for buildCommentRequest: commentId is sent as comment_id and starts at "0".
	 */
	List<ReviewItem> commentItems = new ArrayList<ReviewItem>();
	String commentId = "0";

	/**
	 * isPraised picks the Handler message sent on a praise tap; cancelFlag is sent as is_cancel by
	 * buildPraiseRequest and starts at "0".
	 */
	Boolean isPraised = false;
	String cancelFlag = "0";

	boolean isFirstLoad = false;

	DynamicDetailsGridviewAdapter gridAdapter;
	List<ReviewItem> reviewList;
	List<PraiseModel> praiseList;
	String topicId;

	/**
	 * Static and reassigned with a new Gson on every onCreate, so the most recently created
	 * instance's object is the one held.
	 */
	public static com.google.gson.Gson gson;
	Type listType;
	String userId = "0";
	int pageIndex = 0;
	
	Boolean isLiked = false;
	Boolean isReported = false;

	/**
	 * Position of this post in the calling list, read from the "list_id" extra; -1 when absent,
	 * which makes the back-key path skip the cache update.
	 */
	int listPosition = -1;

	/**
	 * Sent as code_id by buildReportRequest; null until something assigns it.
	 */
	String reportCodeId;

	public Resources resources;
	public String packageName;
	public CustomDialog dialog;// 自定义Dialog
	public CustomProDialog progressDialog;
	/**
	 * One Bundle reused for every openActivity call from onClick, so keys put earlier stay in it
	 * for later launches.
	 */
	public Bundle extras;

	/**
	 * Created lazily by showReportPopup on its first call and reused afterwards.
	 */
	PopupWindow popupWindow = null;

	private HttpRequest httpRequest = new HttpRequest();
	/**
	 * The callbacks and handlers are built at field initialisation with a reference to this
	 * activity, so they exist before onCreate runs and before any request is sent.
	 */
	AjaxCallBack<String> commentCallback = new CommentCallback(this);

	AjaxCallBack<String> detailsCallback = new DetailsCallback(this);

	Handler praiseHandler = new PraiseHandler(this);

	AjaxCallBack<String> praiseCallback = new PraiseCallback(this);

	AjaxCallBack<String> praiseListCallback = new PraiseListCallback(this);

	public Handler uiHandler = new UiHandler(this);

	AjaxCallBack<String> reportCallback = new ReportCallback(this);

	AjaxCallBack<String> deleteCallback = new DeleteCallback(this);

	AlertDialog alertDialog;
	
	DisplayImageOptions avatarOptions;
	DisplayImageOptions imageOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		//透明状态栏  
		if (BaseActivity2.translucentStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Window flags must be set before the content view is created, so this runs ahead of
			// setupContentView.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
		}  
		MyApplication.getInstance().registerActivity(this);

		// requestWindowFeature has to come before setContentView, which is why the title bar is
		// removed before the first setupContentView call.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		resources = this.getResources();
		packageName = this.getPackageName();
		setupContentView();
		
		//添加 statusBarView
		if (BaseActivity2.translucentStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		    ViewGroup.LayoutParams para;
		    // The status_view placeholder is sized to the system status bar height so layout
		    // content starts below the translucent bar; when the layout has no such view nothing
		    // is changed.
		    View mStatusBarView = findViewById(R.id.status_view);
		    if (mStatusBarView != null) {
		    		//设置状态栏可见
			    mStatusBarView.setVisibility(View.VISIBLE);  
			    // 获取状态栏高度
			    para = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getStatusBarHeight());  
			    //设置 statusBarView 的 height
			    mStatusBarView.setLayoutParams(para);
			    mStatusBarView.setBackgroundColor(getResources().getColor(R.color.welcome_bg));
		    }
		}
		
		// The custom dialogs look their theme up by name, so a missing "Theme_dialog" style gives
		// resource id 0 to their constructors.
		extras = new Bundle();
		// 自定义Dialog
		dialog = new CustomDialog(NewDynamicDetailsActivity.this,
				resources.getIdentifier("Theme_dialog", "style", packageName));
		// 自定义Dialog_loading
		progressDialog = new CustomProDialog(NewDynamicDetailsActivity.this,
				resources.getIdentifier("Theme_dialog", "style", packageName));
		
		// Avatar options: a circular displayer with the default icon shown while loading, for an
		// empty URI and on failure, cached in memory and on disk.
		avatarOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.mipmap.default_icon) // 设置图片在下载期间显示的图片
		.showImageForEmptyUri(R.mipmap.default_icon)// 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.mipmap.default_icon) // 设置图片加载或解码过程中发生错误显示的图片
		.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
		.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
		.cacheOnDisk(true)
		.displayer(new CircleBitmapDisplayer(Color.WHITE, 0.0F))
		.build()
		;
		// Post image options: same caching, defaultpic as placeholder, and a 300 ms fade-in
		// instead of the circle crop.
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.mipmap.defaultpic) // 设置图片在下载期间显示的图片
		.showImageForEmptyUri(R.mipmap.defaultpic)// 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.mipmap.defaultpic) // 设置图片加载或解码过程中发生错误显示的图片
		.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
		.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
		.cacheOnDisk(true)
		.displayer(new FadeInBitmapDisplayer(300))
		.build()
		;
		
		gson = new com.google.gson.Gson();

		super.onCreate(savedInstanceState);
		setupContentView();
		// initViews must run before buildDetailsRequest because it is where topicId is read from
		// the Intent; called earlier, the request would carry a null topic id.
		initViews();
		initListeners();
		MyApplication.getInstance().registerActivity(this);

		// With a null topicId, org.json's put removes the key, so the request is sent without
		// topic_id rather than failing.
		String request = buildDetailsRequest();
		requestDetails(request);
		
		// Registration is paired with unregister in onDestroy; onMessageEvent gives this class the
		// @Subscribe method EventBus needs to accept it.
		EventBus.getDefault().register(this);
	}
	
    /**
     * Reads the platform dimension "status_bar_height" by name; returns 0 when the resource is
     * missing or the lookup throws, so the placeholder view then gets zero height.
     */
    public int getStatusBarHeight() {
		int result = 0;
		try {
	 		int resourceId = this.getResources().getIdentifier(
	         "status_bar_height", "dimen", "android");
			if (resourceId > 0) {
			result = this.getResources().getDimensionPixelSize(resourceId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        return result;
    }

	/**
	 * Builds the getDynamicDetails request from topicId and the current user id; a JSONException
	 * is printed and the partially filled object is still returned.
	 */
	final String buildDetailsRequest() {
		JSONObject root = new JSONObject();
		try {
			root.put("action", "getDynamicDetails");
			root.put("topic_id", topicId);
			root.put("current_uid", MyApplication.getUid());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return root.toString();
	}

	public void setupContentView() {
		setContentView(R.layout.activity_new_dynamic_details);
	}

	@SuppressLint("InflateParams")
	public void initViews() {
		try {
			context = this;
			dataHelper = new DataHelper(context);
			dataHelper.init();

			// The list Type for Gson parsing comes from TypeHelper, built with this activity.
			listType = new TypeHelper(this).getType();
			reviewList = new ArrayList<ReviewItem>();
			praiseList = new ArrayList<PraiseModel>();
			dynamicModel = new DynamicModel2();

			// Both extras come from the launching Intent; "id" may be null, and "list_id" defaults
			// to -1.
			topicId = this.getIntent().getStringExtra("id");
			listPosition = this.getIntent().getIntExtra("list_id", -1);

			// 获取手机屏幕信息
			metric = getResources().getDisplayMetrics();
			// Width handed to the image pager, 40 pixels narrower than the screen: a
			// 1080-pixel-wide display gives 1040.
			imageWidth = metric.widthPixels - 40;
			
			// 设置头部内容
			Button leftButton = (Button) findViewById(R.id.left_btn);
			TextView centerText = (TextView) findViewById(R.id.middle_tv);
			Button rightButton = (Button) findViewById(R.id.right_btn);
			leftButton
					.setBackgroundResource(R.drawable.nv_back_selector);
			centerText.setText(R.string.dynamic_details_text);
			rightButton.setBackgroundResource(R.drawable.navigationbar_more);
			leftButton.setOnClickListener(this);
			rightButton.setOnClickListener(this);

			divider = findViewById(R.id.view);

			loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
			refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.dynamic_reciew_scrollview);
			// The pull-to-refresh wrapper holds the real ScrollView; PULL_FROM_END lets the user
			// pull only at the bottom, which triggers RefreshListener.
			scrollView = refreshScrollView.getRefreshableView();
			refreshScrollView.setMode(Mode.PULL_FROM_END);

			headImage = (ImageView) findViewById(R.id.dynamic_details_head_imageview);
			nameText = (TextView) findViewById(R.id.dynamic_details_name_textview);
			jobText = (TextView) findViewById(R.id.dynamic_job_textview);
			companyText = (TextView) findViewById(R.id.dynamic_details_company_and_post_textview);
			titleText = (TextView) findViewById(R.id.dynamic_title_textview);
			contentText = (TextView) findViewById(R.id.dynamic_details_content_textview);
			webLayout = (LinearLayout) findViewById(R.id.dynamic_details_web_linearlayout);
			webImage = (ImageView) findViewById(R.id.dynamic_details_web_imageview);
			webText = (TextView) findViewById(R.id.dynamic_details_web_textview);
			pictureGrid = (ClassGridView) findViewById(R.id.dynamic_details_picture_gridview);
			pictureImage = (ImageView) findViewById(R.id.dynamic_details_picture_imageview);
			timeText = (TextView) findViewById(R.id.dynamic_time_textview);
			readNumText = (TextView) findViewById(R.id.dynamic_read_number_textview);

			tabHost = getTabHost();
			reviewTabView = (RelativeLayout) LayoutInflater.from(this).inflate(
					R.layout.tab_item_view_review, null);
			reviewNumText = (TextView) reviewTabView
					.findViewById(R.id.tab_review_num_textview);
			praiseTabView = (RelativeLayout) LayoutInflater.from(this).inflate(
					R.layout.tab_item_view_praise, null);
			tabPraiseImage = (ImageView) praiseTabView
					.findViewById(R.id.tab_dynamic_praise_imageview);
			tabPraiseNumText = (TextView) praiseTabView
					.findViewById(R.id.tab_dynamic_praise_num_textview);

			// A TabHost inside a TabActivity must be set up with the local activity manager before
			// tabs that host activities can be added.
			tabHost.setup(this.getLocalActivityManager());

			reviewLayout = (LinearLayout) findViewById(R.id.dynamic_review_linearlayout);
			praiseLayout = (LinearLayout) findViewById(R.id.dynamic_praise_linearlayout);
			praiseImage = (ImageView) findViewById(R.id.dynamic_praise_imageview);
			praiseText = (TextView) findViewById(R.id.dynamic_praise_textview);

			// 加载失败布局
			failLayout = (LinearLayout) findViewById(R.id.loading_fail_layout);
			failText = (TextView) findViewById(R.id.fail_txt);
			reloadText = (TextView) findViewById(R.id.reload_txt);
			// Sets the underline flag on the reload link's Paint; it replaces the flags rather
			// than adding to them.
			reloadText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
			reloadText.setOnClickListener(new ReloadClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initListeners() {
		try {
			headImage.setOnClickListener(this);
			nameText.setOnClickListener(this);
			webLayout.setOnClickListener(this);
			reviewLayout.setOnClickListener(this);
			praiseLayout.setOnClickListener(this);
			pictureImage.setOnClickListener(this);
			// Listeners need the views from initViews, so this must run after it; a null view
			// throws, which is caught and stops the remaining registrations.
			refreshScrollView.setOnRefreshListener(new RefreshListener(this));
			titleText.setOnLongClickListener(new TitleLongClickListener(this));
			contentText.setOnLongClickListener(new ContentLongClickListener(this));
			tabHost.setOnTabChangedListener(new TabChangeListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Long-pressing the title opens a one-item list dialog; the copy itself happens in
	 * CopyTitleItemListener.
	 */
	protected void showCopyTitleDialog() {
		Loger.log(tag, "showCopyDialog");
		try {
			final CharSequence[] items = { "复制动态标题文字" };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("复制动态信息");
			builder.setItems(items, new CopyTitleItemListener(this));
			builder.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same dialog as showCopyTitleDialog but for the body text, with CopyDetailItemListener doing
	 * the copy.
	 */
	protected void showCopyDetailDialog() {
		Loger.log(tag, "showCopyDialog");
		try {
			final CharSequence[] items = { "复制动态详情文字" };
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("复制动态信息");
			builder.setItems(items, new CopyDetailItemListener(this));
			builder.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求评论列表json封装
	 */
	public String buildCommentRequest() throws JSONException {
		// Unlike the other builders, JSONException is thrown to the caller instead of being
		// printed here.
		JSONObject request = new JSONObject();
		request.put("action", "getComment");
		request.put("topic_id", topicId);
		request.put("comment_id", commentId);

		return request.toString();
	}

	/**
	 * Starts the target with the given extras, if any, and plays the push-left transition; context
	 * is set in initViews, so this needs initViews to have run.
	 */
	public void openActivity(Class<?> pClass, Bundle bundle) {
		Intent intent = new Intent(context, pClass);
		if (bundle != null) {
			intent.putExtras(bundle);
		}

		this.startActivity(intent);
		this.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	/**
	 * Every request goes through the static HttpRequest.post, so requests differ only by their
	 * JSON body and the callback that receives the response.
	 */
	protected void sendRequest(String request, AjaxCallBack<String> callBack) {
		HttpRequest.post(request, callBack);
	}

	/**
	 * 请求评论列表
	 * 
	 */
	final void requestComments(String request) {
		sendRequest(request, commentCallback);
	}

	/**
	 * 请求动态详情
	 * 
	 */
	final void requestDetails(String request) {
		sendRequest(request, detailsCallback);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			// 返回上一个页面
			case R.id.left_btn:
				saveAndFinish();
				break;
			case R.id.right_btn:
				showMoreDialog();
				break;
			case R.id.dynamic_review_linearlayout:
				// Opens the review screen for the post itself: to_id, reply_icon and reply_name
				// are emptied so no earlier reply target leaks in through the shared Bundle.
				extras.putString("id", topicId);
				extras.putString("to_id", "");
				extras.putString("reply_icon", "");
				extras.putString("reply_name", "");
				extras.putInt("list_id", listPosition);
				openActivity(SendReviewActivity.class, extras);
				break;
			case R.id.dynamic_praise_linearlayout:
				// Message 1 is sent when the post is already praised and 0 when it is not;
				// PraiseHandler decides what each code does.
				if (isPraised)
					praiseHandler.sendEmptyMessage(1);
				else {
					praiseHandler.sendEmptyMessage(0);
				}
				break;
			case R.id.dynamic_details_picture_imageview:
				// Opens the image pager at the first image with the post's image list and the
				// width computed in initViews.
				Intent intent = new Intent(context, ImagePagerActivity.class);
				intent.putStringArrayListExtra("images",
						dynamicModel.getImages());
				intent.putExtra("position", 0);
				intent.putExtra("image_width", imageWidth);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Left-button exit: posts the update event whatever the model holds, and writes to
	 * DynamicListCache only when the model has a non-empty id, without the listPosition check used
	 * by the back-key path.
	 */
	private void saveAndFinish(){
		try {
			//eventbus
			DynamicUpdateEvent pids = new DynamicUpdateEvent();
			// dynamicModel is created in initViews, so it is non-null here unless initViews failed
			// before that point, in which case the exception is caught and finish is not reached.
			pids.setId(dynamicModel.getId());
			pids.setReadCount(dynamicModel.getReadCount());
			pids.setComments(dynamicModel.getComments());
			pids.setCommentCount(dynamicModel.getCommentCount());
			pids.setPraiseCount(dynamicModel.getPraiseCount());
			EventBus.getDefault().post(pids);// 订阅方法的参数是也发送方法的实例 才会被调用
			
			if(null != dynamicModel && null != dynamicModel.getId() && !"".equals(dynamicModel.getId())){
				DynamicListCache.updateComments(listPosition, dynamicModel.getCommentCount(), dynamicModel.getComments());//更新评论
				DynamicListCache.updatePraiseCount(listPosition, dynamicModel.getPraiseCount());//更新点赞
				DynamicListCache.updateReadCount(listPosition, dynamicModel.getReadCount());//更新阅读
			}
			
	    		// finish comes before overridePendingTransition so the push-right animation
	    		// applies to this exit.
	    		NewDynamicDetailsActivity.this.finish();
	    		NewDynamicDetailsActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 点赞
	public String buildPraiseRequest() {
		// cancelFlag decides whether the server treats this as a praise or a cancellation.
		JSONObject request = new JSONObject();

		try {
			request.put("action", "dynamicPraise");
			request.put("current_uid", MyApplication.getUid());
			request.put("topic_id", topicId);
			request.put("is_cancel", cancelFlag);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// trim only strips surrounding whitespace from the serialised JSON; the content is
		// unchanged.
		return request.toString().trim();
	}

	final void requestPraise(String request) {
		sendRequest(request, praiseCallback);
	}

	/**
	 * json封装(获取点赞人员列表)
	 *
	 */
	public String buildPraiseListRequest() throws JSONException {
		JSONObject request = new JSONObject();

		request.put("action", "getDynamicPraise");
		request.put("topic_id", topicId);
		request.put("user_id", userId);

		return request.toString();
	}

	/**
	 * 请求点赞用户列表
	 *
	 * @param request
	 */
	final void requestPraiseList(String request) {
		sendRequest(request, praiseListCallback);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		try {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				if (event.getAction() != KeyEvent.ACTION_UP) {
					return true;
				}
				// The event and cache update happen only when the model has a non-empty id and the
				// screen was opened from a list position other than -1.
				if(null != dynamicModel && null != dynamicModel.getId() && !"".equals(dynamicModel.getId()) && -1 != listPosition){
					//eventbus
					DynamicUpdateEvent pids = new DynamicUpdateEvent();
					pids.setId(dynamicModel.getId());
					pids.setReadCount(dynamicModel.getReadCount());
					pids.setComments(dynamicModel.getComments());
					pids.setCommentCount(dynamicModel.getCommentCount());
					pids.setPraiseCount(dynamicModel.getPraiseCount());
					EventBus.getDefault().post(pids);// 订阅方法的参数是也发送方法的实例 才会被调用
					
					DynamicListCache.updateComments(listPosition, dynamicModel.getCommentCount(), dynamicModel.getComments());//更新评论
					DynamicListCache.updatePraiseCount(listPosition, dynamicModel.getPraiseCount());//更新点赞
					DynamicListCache.updateReadCount(listPosition, dynamicModel.getReadCount());//更新阅读
				}
				NewDynamicDetailsActivity.this.finish();
				NewDynamicDetailsActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				// If anything above throws, the catch lets the event fall through to the default
				// dispatch.
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Keys other than back go on to the default dispatch.
		return super.dispatchKeyEvent(event);
	}

	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        super.onActivityResult(requestCode, resultCode, data);  
    }
	
	protected void showMoreDialog() {
		try {
			// A new dialog is built on every call, so the isShowing check always sees a fresh,
			// unshown dialog.
			alertDialog = new AlertDialog.Builder(this).create();
			if (!alertDialog.isShowing()) {
				alertDialog.show();
			}
			Window window = alertDialog.getWindow();
			window.setGravity(87);// 设置出现的位置，底部87 比较合适
			window.setWindowAnimations(R.style.mystyle);// 添加动画
			// The custom layout is set after show() because an AlertDialog installs its own layout
			// when first shown, which would otherwise replace it.
			window.setContentView(R.layout.dialog_delete_details_dynamic);
			android.view.WindowManager.LayoutParams wl = window.getAttributes();
			DisplayMetrics dm = new DisplayMetrics();
			dm = getResources().getDisplayMetrics();
			int displayWidth = dm.widthPixels;
			// Widens the dialog window to the full screen width in pixels.
			wl.width = displayWidth;// 宽度
			window.setAttributes(wl);

			// 弹出窗口监听事件
			Button sharewechat = (Button) window.findViewById(R.id.share_wechat_dynamic_button);// 微信分享
			Button sharecircle = (Button) window.findViewById(R.id.share_wechat_circle_dynamic_button);// 微信朋友圈分享
			Button delete = (Button) window.findViewById(R.id.delete_dynamic_button);// 删除或举报
			sharewechat.setOnClickListener(new ShareWechatListener(this));
			sharecircle.setOnClickListener(new ShareCircleListener(this));
			// 自己的动态显示删除，否则显示举报
			if (MyApplication.getUid().equals(dynamicModel.getUserId())) {
				delete.setText("删除动态");
			} else {
				delete.setText("举报");
			}
			delete.setOnClickListener(new DeleteOrReportListener(this));// 创建一个自定义的点击事件

			Button cancel = (Button) window.findViewById(R.id.delete_dynamic_cancel_button);// 取消

			cancel.setOnClickListener(new DeleteCancelListener(this));// 创建一个自定义的点击事件
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 动态举报
	 */
	public String buildReportRequest() {
		// Builds a report against the post author with a fixed type and column, the chosen
		// reportCodeId and empty content; relevant_id is the topic id.
		JSONObject request = new JSONObject();

		try {
			request.put("action", "sendReport");
			request.put("current_uid", MyApplication.getUid());
			request.put("user_id", dynamicModel.getUserId());
			request.put("type", "feed_type");
			request.put("column_id", "2");
			request.put("code_id", reportCodeId);
			request.put("content", "");
			request.put("relevant_id", topicId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return request.toString().trim();
	}

	/**
	 * 举报PopupWindow
	 */
	@SuppressLint("InflateParams")
	@SuppressWarnings("deprecation")
	final void showReportPopup() {
		try {
			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.pop_dynamic_report, null);
			Button btn1 = (Button) view.findViewById(R.id.btn1);
			Button btn2 = (Button) view.findViewById(R.id.btn2);
			Button btn3 = (Button) view.findViewById(R.id.btn3);
			Button btn4 = (Button) view.findViewById(R.id.btn4);
			Button btn5 = (Button) view.findViewById(R.id.btn5);
			Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);

			// Each of the five buttons has its own listener, which keeps each report reason
			// separate from the others.
			btn1.setOnClickListener(new ReportOption1Listener(this));
			btn2.setOnClickListener(new ReportOption2Listener(this));
			btn3.setOnClickListener(new ReportOption3Listener(this));
			btn4.setOnClickListener(new ReportOption4Listener(this));
			btn5.setOnClickListener(new ReportOption5Listener(this));
			btnCancel.setOnClickListener(new ReportCancelListener(this));

			// Only the first call creates the PopupWindow, so it keeps the view inflated on that
			// call; views inflated on later calls are not shown.
			if (popupWindow == null) {
				popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, true);
			}
			// A background drawable is set so the focusable popup can be dismissed by a touch
			// outside it or by the back key.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setAnimationStyle(R.style.popuStyle);
			// Anchored to the TabHost's root view and shown at its bottom edge.
			popupWindow.showAtLocation((View) this
					.findViewById(android.R.id.tabhost), Gravity.BOTTOM, 0, 0);
			// The divider is shown while the popup is open; PopupDismissListener runs when it
			// closes.
			divider.setVisibility(View.VISIBLE);
			popupWindow.setOnDismissListener(new PopupDismissListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求删除动态
	 * 
	 * @param request
	 */
	final void requestDelete(String request) {
		sendRequest(request, deleteCallback);
	}

	// 删除动态
	public String buildDeleteRequest() throws JSONException {
		// Deletion needs only the action and topic id; JSONException is thrown to the caller.
		JSONObject root = new JSONObject();

		root.put("action", "delDynamic");
		root.put("topic_id", topicId);

		return root.toString().trim();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Runs on the main thread for each posted DynamicEvent; the body is empty, and its presence
	 * lets EventBus register this activity in onCreate.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(DynamicEvent bus) {
	    
	}
}
