/*
 * Serves as the home screen: a bottom tab bar over three fragments, plus the app's start-up
 * requests and broadcast wiring. onCreate starts a background service, may open city selection,
 * asks the server for the app version and the member type, registers three receivers and then
 * builds the tabs. Requests go through HttpRequest and ApiClient, and answers for code 1 land in
 * onSuccess, which sets the static isMember flag. Registrations made in onCreate are undone in
 * onDestroy. A double back press within two seconds stops the course audio service and finishes
 * the activity.
 */
package com.lanlelia.nvchuang.main;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.lanlelia.nvchuang.common.tab.CommonTabLayout;
import com.lanlelia.nvchuang.common.tab.TabEntity;
import com.lanlelia.nvchuang.common.tab.listener.CustomTabEntity;
import com.lanlelia.nvchuang.common.tab.listener.OnTabSelectListener;
import com.lanlelia.nvchuang.model.MemberLevelInfo;
import com.lanlelia.nvchuang.nv_course.NvCourseAudioService;
import com.lanlelia.nvchuang.nv_course.NvCourseStoreFragment;
import com.lanlelia.nvchuang.nv_me.MeFragment;
import com.lanlelia.nvchuang.receiver.CService;
import com.lanlelia.nvchuang.utils.ApiClient;
import com.lanlelia.nvchuang.utils.AppInitializer;
import com.lanlelia.nvchuang.utils.HttpRequest;
import com.lanlelia.nvchuang.utils.LogUtil;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.nvchuang.utils.RefreshListener;
import com.lanlelia.nvchuang.utils.ResponseListener;
import com.lanlelia.nvchuang.utils.UpdateManager;
import com.lanlelia.nvchuang.utils.ViewLookup;
import com.lanlelia.nvchuang.yc_minmba.MinMbaFragment;
import com.lanlelia.yingchuang.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页 底部按钮
 */
public class MainTabActivity extends FragmentActivity implements
		OnTabSelectListener, ResponseListener, RefreshListener {
	/**
	 * Gates the Log.d calls in the lifecycle and key methods; while false none of them log.
	 */
	private boolean debugLog = false;
	private View decorView;
	Context activityContext = this;
	CommonTabLayout mainTabLayout;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private String[] tabTitles;
	/**
	 * Read by index in parallel with tabTitles and selectedIcons, so all three arrays must keep
	 * the same length (3) and order.
	 */
	private int[] normalIcons = { R.mipmap.study1_03, R.mipmap.dongtai1_03,
			R.mipmap.me1_03 };
	private int[] selectedIcons = { R.mipmap.study2_03, R.mipmap.dongtai2_03, R.mipmap.me2_03 };
	private ArrayList<CustomTabEntity> tabEntities = new ArrayList<CustomTabEntity>();
	/**
	 * Created empty in onCreate.
	 */
	HashMap<Integer, String> dialogButtonLabels;
	/**
	 * Static, so every instance and any other class share one value through isLoggedIn and
	 * setLoggedIn.
	 */
	public static boolean loggedInFlag = false;
	private boolean isResumed;
	private UpdateManager updateManager;

	private SimpleDateFormat dateFormat;

	AlertDialog shareDialog;
	boolean isBackgroundFlag;
	boolean hasPendingFlag;
	String pendingUrl;
	/**
	 * Set only by onSuccess for request code 1, and kept unchanged when that request fails or has
	 * no data.
	 */
	public static boolean isMember;
	public static boolean loginFlag;
	private LoginSuccessReceiver loginSuccessReceiver;
	private LiveReceiver liveReceiver;

	public static boolean isLoggedIn() {
		return loggedInFlag;
	}

	public static void setLoggedIn(boolean value) {
		loggedInFlag = value;
	}

	/**
	 * 判断是否是付费会员
	 */
	void requestUserType() {
		JSONObject json = new JSONObject();
		try {
			json.put("action", "userType");
			json.put("user_id", MyApplication.getUid());
			HttpRequest.send(1, json.toString(), this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(int requestCode, Object obj) {
		try {
			switch (requestCode) {
			case 1:
				JSONArray jsonArray = new JSONArray(obj.toString());
				if (jsonArray.toString().equals("[]")) {//不是付费会员
					isMember = false;
				} else {
					if (jsonArray.length() == 1) {
						JSONObject object = (JSONObject) jsonArray.get(0);
						MemberLevelInfo memberLevel = new MemberLevelInfo(
								object.getString("end_date"),
								object.getString("update_time"),
								object.getString("status"),
								object.getString("end_time"),
								object.getString("wx_unionid"),
								object.getString("create_time"),
								object.getString("begin_date"),
								object.getString("user_id"),
								object.getString("wx_openid"),
								object.getString("type_id"),
								object.getString("title"));
						if (memberLevel != null) {
							String typeId = memberLevel.getTypeId();
							if (!typeId.equals("1")) {
								isMember = false;
							} else {//是VIP
								isMember = true;
							}
						}
					} else {//是付费会员
						isMember = true;
					}
				}
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNoData(int requestCode) {
	}

	@Override
	public void onNetworkError(int requestCode) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 读书会选择城市进行提示
		if (!MyApplication.getUid().equals("")
				&& !MyApplication.getUid().equals("-1")) {
			startService(new Intent(this, com.lanlelia.nvchuang.receiver.DService.class)); // the signed-in user's friends to the phone
			if (MyApplication.getLoginUser() != null) {
				// Opens CitySelectActivity only when city and region are both non-null and at
				// least one of them is empty.
				if (MyApplication.getLoginUser().getCity() != null
						&& MyApplication.getLoginUser().getRegion() != null) {
					if (MyApplication.getLoginUser().getCity().equals("")
							|| MyApplication.getLoginUser().getRegion().equals("")) {
						Intent intent = new Intent(this, CitySelectActivity.class);
						startActivity(intent);
					}
				}
			}
		}
		dialogButtonLabels = new HashMap<Integer, String>();
		requestAppVersion();
		requestUserType();
		sendBroadcast(new Intent("android.loginhahaha"));
		liveReceiver = new LiveReceiver(this);
		IntentFilter intentLive = new IntentFilter();
		intentLive.addAction("com.live.haha");
		// Both receivers registered here are unregistered unconditionally in onDestroy.
		registerReceiver(liveReceiver, intentLive);
		loginSuccessReceiver = new LoginSuccessReceiver(this);
		IntentFilter intentFilters = new IntentFilter();
		intentFilters.addAction("com.loginsuccess");
		registerReceiver(loginSuccessReceiver, intentFilters);
		LogUtil.debug("MainTabActivity", "onCreate : "
				+ savedInstanceState);
		// 透明状态栏
		if (BaseActivity2.translucentStatus
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		try {
			MyApplication.getInstance().registerActivity(this);
			setContentView(R.layout.activity_common_tab);
			// The returned UpdateManager is released in onDestroy.
			updateManager = AppInitializer.getInstance(getApplication()).init(this);
			dateFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
			tabTitles = new String[] { "读书会", "EMBA", "会员中心"};

			// Fragments are added in tabTitles order, so fragments.get(i) lines up with
			// tabEntities.get(i) when both lists go to setTabData.
			for (String tabTitle : tabTitles) {
				if (tabTitle.equals(tabTitles[0])) {
					// 读书会
					fragments.add(NvCourseStoreFragment.getInstance());
				} else if (tabTitle.equals(tabTitles[1])) {
					// EMBA
					fragments.add(MinMbaFragment.getInstance());
				} else if (tabTitle.equals(tabTitles[2])) {
					// 我的
					MeFragment meFragment = MeFragment.getInstance();

					fragments.add(meFragment);

				}
			}
			for (int i = 0; i < tabTitles.length; i++) {
				tabEntities.add(new TabEntity(tabTitles[i], selectedIcons[i],
						normalIcons[i]));
			}

			decorView = getWindow().getDecorView();

			mainTabLayout = (CommonTabLayout) ViewLookup.find(decorView,
					R.id.main_tab);

			mainTabLayout.setOnTabSelectListener(this);
			mainTabLayout.setTabData(tabEntities,
					getSupportFragmentManager(), R.id.fl_change, fragments);
			// uiHandler already exists at this point, because field initializers run when the
			// activity is constructed, before onCreate.
			uiHandler.sendEmptyMessageDelayed(1, 200);

			// 注册tab广播
			IntentFilter tabIntentFilter = new IntentFilter();
			tabIntentFilter.addAction(CService.actionUnreadCounts);
			tabIntentFilter.addAction(CService.actionNewApply);
			tabIntentFilter.addAction(MyApplication.clearUnreadApplyAction);
			tabIntentFilter.addAction(MyApplication.refreshDataAction);
			tabIntentFilter.addAction(MyApplication.dynamicNewSgAction);
			tabIntentFilter.addAction(MyApplication.communityNewSgAction);
			// activityContext is this activity, so this registration is also undone by
			// unregisterReceiver(tabReceiver) in onDestroy.
			activityContext.registerReceiver(tabReceiver, tabIntentFilter);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	private Handler uiHandler = new MainTabHandler(this);

	@Override
	public void onTabSelected(int position) {
	}

	@Override
	public void onTabReselected(int position) {
		switch (position) {
		case 0:
			try {
				sendBroadcast(new Intent(MyApplication.tabReselectAction));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 请求服务器当前版本信息
	 */
	private void requestAppVersion() {
		try {
			JSONObject json = new JSONObject();
			json.put("action", "version");
			ApiClient.request(2, json.toString(), new VersionCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示分享对话框
	 * 
	 * @param options 各按钮的文字，为null时隐藏对应按钮
	 */
	protected void showShareDialog(HashMap<Integer, String> options) {
		shareDialog = new AlertDialog.Builder(this).create();
		if (!shareDialog.isShowing()) {
			shareDialog.show();
		}
		Window window = shareDialog.getWindow();
		// 设置窗口的内容页面
		window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
		window.setWindowAnimations(R.style.mystyle); // 添加动画
		window.setContentView(R.layout.dialog_delete_details_dynamic);
		WindowManager.LayoutParams lp = window.getAttributes();
		DisplayMetrics d = new DisplayMetrics();
		d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
		// Combined with FILL_HORIZONTAL gravity, this makes the dialog span the full screen width
		// at the bottom.
		lp.width = d.widthPixels; // 设置宽度为屏幕宽度
		window.setAttributes(lp);

		Button shareWechatButton = (Button) window
				.findViewById(R.id.share_wechat_dynamic_button);
		if (options.get(0) == null) {
			shareWechatButton.setVisibility(View.GONE);
		} else {
			shareWechatButton.setVisibility(View.VISIBLE);
			shareWechatButton.setText(options.get(0));
			shareWechatButton
					.setOnClickListener(new ShareWechatListener(this));
		}

		Button shareCircleButton = (Button) window
				.findViewById(R.id.share_wechat_circle_dynamic_button);
		if (options.get(1) == null) {
			shareCircleButton.setVisibility(View.GONE);
		} else {
			shareCircleButton.setVisibility(View.VISIBLE);
			shareCircleButton.setText(options.get(1));
			shareCircleButton
					.setOnClickListener(new ShareCircleListener(this));
		}

		Button deleteButton = (Button) window
				.findViewById(R.id.delete_dynamic_button);
		if (options.get(2) == null) {
			deleteButton.setVisibility(View.GONE);
		} else {
			deleteButton.setVisibility(View.VISIBLE);
			deleteButton.setText(options.get(2));
			deleteButton.setOnClickListener(new DeleteDynamicListener(this));
		}

		Button cancelButton = (Button) window
				.findViewById(R.id.delete_dynamic_cancel_button);
		cancelButton.setOnClickListener(new DeleteCancelListener(this));
	}

	/**
	 * 跳转至app store
	 * 
	 * @param packageName 要打开的应用包名
	 * @param storePackage 应用市场包名，可为空
	 */
	public void openAppStore(String packageName, String storePackage) {
		try {
			if (!TextUtils.isEmpty(packageName)) {
				Uri uri = Uri.parse("market://details?id=" + packageName);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				if (!TextUtils.isEmpty(storePackage))
					intent.setPackage(storePackage);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (debugLog)
			Log.d("llh", "life cycle MainTabActivity onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CitySelectActivity.isSelectingCity = false;
		unregisterReceiver(loginSuccessReceiver);
		unregisterReceiver(liveReceiver);
		updateManager.release();
		try {
			unregisterReceiver(tabReceiver);
			MyApplication.setPushToken("");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (debugLog)
			Log.d("llh", "life cycle MainTabActivity onDestroy");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (debugLog)
			Log.d("llh", "life cycle MainTabActivity onRestart");
	}

	@Override
	public void onTabRefreshed() {
	}

	/**
	 * 程序直接返回桌面，并没有退出
	 */
	@Override
	public void onBecameBackground() {
		if (debugLog)
			Log.d("llh", "life cycle MainTabActivity onBecameBackground");

	}

	/**
	 * 系统回收全部内存时结束程序
	 */
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		switch (level) {
		case android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
			MyApplication.getInstance().finishAllActivities(); // 结束程序
			System.exit(0);// 退出程序
			break;
		}
	}

	/**
	 * 系统内存不足时结束程序
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		MyApplication.getInstance().finishAllActivities(); // 结束程序
		System.exit(0);// 退出程序
	}

	/**
	 * 点击两次退出程序
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (debugLog) {
			Log.d("llh", "dispatchKeyEvent");
		}
		try {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
					&& event.getRepeatCount() == 0 && KeyEvent.ACTION_UP == event.getAction()) {
				if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
					lastBackPressTime = System.currentTimeMillis();
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				} else {
					try {
						NotificationManager notiManager = (NotificationManager) getApplicationContext()
								.getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
						notiManager.cancel(NvCourseAudioService.notificationId);
						stopService(new Intent(this, NvCourseAudioService.class));
					} catch (Exception e) {
						e.printStackTrace();
					}finally {
						finish();
						uiHandler.sendEmptyMessageDelayed(3, 500);
					}
					return true;
				}
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
	 * toast.
	 */
	private long lastBackPressTime = 0;

	@Override
	protected void onResume() {
		super.onResume();
		isResumed = true;
		LogUtil.info("MainTabActivity", "onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		LogUtil.info("MainTabActivity", "onPause");

	}

	/**
	 * 接收其他activity传递过来的广播，并做相关处理
	 */
	private BroadcastReceiver tabReceiver = new CommonActionReceiver(this);
}
