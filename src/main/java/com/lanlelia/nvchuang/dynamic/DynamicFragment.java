package com.lanlelia.nvchuang.dynamic;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlelia.nvchuang.common.XListView;
import com.lanlelia.nvchuang.common.XListView.IXListViewListener;
import com.lanlelia.nvchuang.community.BaseFragment;
import com.lanlelia.nvchuang.community.used.CustomProDialog;
import com.lanlelia.nvchuang.community.used.DynamicModel;
import com.lanlelia.nvchuang.db.ChatDao;
import com.lanlelia.nvchuang.dynamic.used.NewDynamicAdapter;
import com.lanlelia.nvchuang.utils.AppInitializer;
import com.lanlelia.nvchuang.utils.BusSubscriber;
import com.lanlelia.nvchuang.utils.DataHelper;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.RefreshListener;
import com.lanlelia.yingchuang.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

@SuppressLint("ValidFragment")
public class DynamicFragment extends BaseFragment implements
		IXListViewListener, RefreshListener {
	private static DynamicFragment instance = null;

	TextView failText;
	LinearLayout loadingFailLayout;
	/** 加载动态数据失败提示按钮 */
	private TextView reloadText;
	LinearLayout loadingLayout;

	private View rootView = null;

	public static boolean hasNewMsg = false;

	String TAG = "DynamicFragment";
	XListView listView;
	NewDynamicAdapter adapter;
	List<DynamicModel> dynamicList = new ArrayList<DynamicModel>();
	String refMode = "0";
	private String topicId = "0";

	// 缓存
	com.google.gson.Gson gson;
	DataHelper loadingHelper;
	Type listType;
	boolean dataLoaded = false;

	// 通知
	int newMsgCount = 0;
	View newMsgHeader;
	TextView newMsgTitle;
	ImageView newMsgIcon;

	private BroadcastReceiver newMsgReceiver = new DynamicReceiver(this);
	private DisplayImageOptions avatarOptions;
	DisplayImageOptions iconOptions;
	@SuppressLint("HandlerLeak")
	Handler handler = new DynamicHandler(this);
	int lastKnownPosition;
	private BusSubscriber busSubscription;
	int pendingRequestCount;
	DynamicModel praisedDynamic = new DynamicModel();

	// 赞操作
	String cancelFlag = "0";

	// 当前正在删除的动态
	DynamicModel deletingDynamic = new DynamicModel();

	// 进度
	public CustomProDialog progressDialog;

	public static DynamicFragment newInstance() {
		instance = new DynamicFragment();
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		try {
			rootView = inflater.inflate(R.layout.fragment_dynamic, null);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				View statusBarTintView = rootView.findViewById(R.id.status_view);
				if (statusBarTintView != null) {
					statusBarTintView.setVisibility(View.VISIBLE);
					statusBarTintView.setLayoutParams(new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight()));
					statusBarTintView.setBackgroundColor(getResources().getColor(
							R.color.welcome_bg));
				}
			}
			TextView middleTextView = (TextView) rootView
					.findViewById(R.id.middle_tv);
			Button leftBtn = (Button) rootView.findViewById(R.id.left_btn);
			middleTextView.setText(getResources().getString(
					R.string.main_menu_dynamic));

			Button rightButton = (Button) rootView.findViewById(R.id.right_btn);
			leftBtn.setBackgroundResource(R.drawable.nv_back_selector);
			leftBtn.setOnClickListener(new BackClickListener(this));

			rightButton.setBackgroundResource(R.drawable.publish_selector_btn);
			rightButton
					.setOnClickListener(new PublishClickListener(this));

			avatarOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.mipmap.defaultpic)
					.showImageForEmptyUri(R.mipmap.defaultpic)
					.showImageOnFail(R.mipmap.defaultpic).cacheInMemory(true).cacheOnDisc(true).cacheOnDisk(true)
					.displayer(new FadeInBitmapDisplayer(300)).build();

			iconOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.mipmap.default_icon)
					.showImageForEmptyUri(R.mipmap.default_icon)
					.showImageOnFail(R.mipmap.default_icon).cacheInMemory(true).cacheOnDisc(true).cacheOnDisk(true)
					.displayer(new CircleBitmapDisplayer(Color.WHITE, 0)).build();

			if (!ImageLoader.getInstance().isInited()) {
				// 初始化图片加载器
				ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
						getActivity()).build();
				ImageLoader.getInstance().init(config);
			}

			gson = new com.google.gson.Gson();

			busSubscription = AppInitializer.getInstance(
					getActivity().getApplication()).subscribe(this);

			initViews();

			IntentFilter filter = new IntentFilter();
			filter.addAction(MyApplication.ACTION_NEW_MSG);
			filter.addAction(MyApplication.ACTION_DYNAMIC_CHANGED);

			// 注册广播
			getContext().registerReceiver(newMsgReceiver,
					filter);

		} catch (Exception err) {
			err.printStackTrace();
		}

		return rootView;
	}

	public int getStatusBarHeight() {
		int result = 0;
		try {
			int resourceId = getResources().getIdentifier("status_bar_height",
					"dimen", "android");
			if (resourceId > 0) {
				result = getResources().getDimensionPixelSize(resourceId);
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
		return result;
	}

	public void initViews() {
		try {
			progressDialog = new CustomProDialog(getContext(), getActivity()
					.getResources().getIdentifier(
							"Theme_dialog",
							"style",
							getContext().getPackageName()));

			loadingHelper = new DataHelper(getContext());
			loadingHelper.setKey("");
			TypeHelper typeAdapter = new TypeHelper(this);
			listType = typeAdapter.getType();
			DataSyncHelper.loadCache(gson, loadingHelper, listType);
			dataLoaded = true;

			loadingLayout = (LinearLayout) rootView
					.findViewById(R.id.loading_layout);
			loadingLayout.setVisibility(View.GONE);

			listView = (XListView) rootView.findViewById(R.id.dynamic_listView);
			listView.setPullLoadEnable(true);
			listView.setCanRefresh(true);
			/** 下拉，上拉刷新监听 */
			listView.setXListViewListener(this);

			newMsgHeader = View.inflate(getContext(),
					R.layout.new_msg_list_header, null);
			listView.addHeaderView(newMsgHeader);

			ChatDao chatDao = new ChatDao();
			chatDao.init(getContext());

			newMsgHeader.setOnClickListener(new NewMsgClickListener(this));

			loadingFailLayout = (LinearLayout) rootView
					.findViewById(R.id.loading_fail_layout);
			failText = (TextView) rootView.findViewById(R.id.fail_txt);
			reloadText = (TextView) rootView.findViewById(R.id.reload_txt);
			reloadText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			reloadText.setOnClickListener(new ReloadClickListener(this));

			adapter = new NewDynamicAdapter(getContext(), handler);
			listView.setAdapter(adapter);

			adapter.setModels(DataSyncHelper.cachedList);

			handler.sendEmptyMessageDelayed(6, 100);

			loadingLayout.setVisibility(View.VISIBLE);
			String jsonString = buildDynamicRequest();
			loadDynamic(jsonString);

			newMsgCount = chatDao.getDynamicUnreadCount(MyApplication.getUid());

			// 未读消息
			newMsgIcon = (ImageView) newMsgHeader
					.findViewById(R.id.new_msg_icon_iv);
			newMsgTitle = (TextView) newMsgHeader
					.findViewById(R.id.new_msg_title_tv);

			// 如果有新消息
			if (newMsgCount > 0) {

				hasNewMsg = true;

				ImageLoader imageLoader = ImageLoader.getInstance();
				imageLoader.displayImage(MyApplication.getLatestMsgIcon(), newMsgIcon, iconOptions);
				newMsgTitle.setText(newMsgCount + "条新消息");

				if (listView.getHeaderViewsCount() > 0) {
					if (listView.getAdapter() != null) {
						listView.removeHeaderView(newMsgHeader);
					} else {
						newMsgHeader.setVisibility(View.GONE);
						handler.sendEmptyMessageDelayed(5, 400);
					}
				}

				if (View.GONE == newMsgHeader.getVisibility()
						|| View.INVISIBLE == newMsgHeader.getVisibility()) {
					newMsgHeader.setVisibility(View.VISIBLE);
				}

				listView.addHeaderView(newMsgHeader);
			} // 如果没有新消息
			else {
				hasNewMsg = false;

				if (listView.getHeaderViewsCount() > 0) {
					if (listView.getAdapter() != null) {
						listView.removeHeaderView(newMsgHeader);
					} else {
						newMsgHeader.setVisibility(View.GONE);
						handler.sendEmptyMessageDelayed(5, 400);
					}
				}
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	/**
	 * 获取动态请求参数
	 */
	public String buildDynamicRequest() {
		JSONObject Jason = new JSONObject();
		try {
			Jason.put("action", "getDynamicV2");
			Jason.put("current_uid", MyApplication.getUid());
			Jason.put("topic_id", topicId);
			Jason.put("ref", refMode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Jason.toString();
	}

	@Override
	public void onRefresh() {
		refMode = "0";
		topicId = "0";
		String jsonString = buildDynamicRequest();
		loadDynamic(jsonString);
	}

	@Override
	public void onLoadMore() {
		refMode = "1";
		if (adapter != null) {
			String adapterPageValue = adapter.getLastId();
			if (adapterPageValue.equals("") || adapterPageValue == null) {
				listView.stopLoadMore();
			} else {
				topicId = adapterPageValue;
				String jsonString = buildDynamicRequest();
				loadDynamic(jsonString);
			}
		} else {
			listView.stopLoadMore();
		}
	}

	@Override
	public void onTabRefreshed() {
		try {

			long currentTime = System.currentTimeMillis();
			if (!"0".equals(MyApplication.getLastRefreshTime())
					&& currentTime - MyApplication.getLastRefreshTime() > 60 * 1000) {
				String jsonString = buildDynamicRequest();
				loadDynamic(jsonString);
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	@Override
	public void onBecameBackground() {
	}

	/**
	 * 加载动态
	 */
	final void loadDynamic(String jsonString) {
		sendRequest("", jsonString, new DynamicLoadCallback(this));
	}

	/**
	 * 删除动态
	 */
	protected void showDeleteDialog() {
		try {
			AlertDialog builder = new AlertDialog.Builder(getContext())
					.create();
			builder.show();
			Window window = builder.getWindow();

			window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
			window.setWindowAnimations(R.style.mystyle); // 添加动画
			window.setContentView(R.layout.dialog_delete_dynamic);

			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = getResources().getDisplayMetrics().widthPixels;// 设置宽度
			window.setAttributes(lp);

			Button deleteDynamicBtn = (Button) window
					.findViewById(R.id.delete_dynamic_button);
			deleteDynamicBtn.setOnClickListener(new DeleteConfirmListener(this,
					builder));

			Button cancelDeleteDynamicBtn = (Button) window
					.findViewById(R.id.delete_dynamic_cancel_button);
			cancelDeleteDynamicBtn.setOnClickListener(new DeleteCancelListener(
					this, builder));
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	/**
	 * 删除动态
	 */
	final void deleteDynamic(String request) {
		sendRequest("", request, new DeleteCallback(this));
	}

	public String buildDeleteRequest() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("action", "delDynamic");
			jsonObject.put("topic_id", deletingDynamic.getTopicId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		String request = jsonObject.toString().trim();
		return request;
	}

	void praiseDynamic(String request) {
		sendRequest("", request, new PraiseCallback(this));
	}

	public String buildPraiseRequest() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("action", "dynamicPraise");
			jsonObject.put("current_uid", MyApplication.getUid());
			jsonObject.put("topic_id", praisedDynamic.getTopicId());
			jsonObject.put("is_cancel", cancelFlag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String request = jsonObject.toString().trim();
		return request;
	}

	@Override
	public void onResume() {
		super.onResume();

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			instance = null;
			busSubscription.unsubscribe();
			getContext().unregisterReceiver(newMsgReceiver);
		} catch (Exception err) {
			err.printStackTrace();
		}
	}
}
