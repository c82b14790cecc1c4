/*
 * Main screen that hosts three bottom tabs, asks the server for version data when it is created,
 * and offers a bottom-sheet share dialog, double-press back to exit and opening a link in another
 * app. onCreate first creates an empty shareLabels map, then sends the version request, then
 * builds the tabs. The listener objects all receive this activity. The dialog, url, shareText and
 * shareLabels fields are package-visible, so code in this package can read or set them; openUrl
 * uses whatever url holds when it is called.
 */
package com.lanlelia.nvchuang.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlelia.nvchuang.model.TabInfo;
import com.lanlelia.yingchuang.widget.TabFragmentHost;
import com.lanlelia.nvchuang.nv_course.NvCourseStoreFragment;
import com.lanlelia.nvchuang.nv_me.MeFragment;
import com.lanlelia.nvchuang.utils.ApiClient;
import com.lanlelia.nvchuang.yc_minmba.MinMbaFragment;
import com.lanlelia.yingchuang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends BaseActivity {

	private TabFragmentHost tabHost;
	private LayoutInflater inflater;
	/**
	 * 底部选项卡标签数组
	 */
	private List<TabInfo> tabs = new ArrayList<TabInfo>(3);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_main);
		shareLabels = new HashMap<Integer, String>();
		requestVersion();
		setupTabs();
	}

	/**
	 * Sends the JSON body {"action":"version"} through ApiClient.request and hands the reply to a
	 * VersionResponseListener bound to this activity; a failure while building the request is only
	 * printed.
	 */
	private void requestVersion() {
		try {
			JSONObject requestJson = new JSONObject();
			requestJson.put("action", "version");
			ApiClient.request(2, requestJson.toString(),
					new VersionResponseListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The tabs list order becomes the tab index order, so index 0 is the course store and index 2
	 * is the Me tab. Each tab's tag is its localized title string.
	 */
	private void setupTabs() {
		TabInfo tab1 = new TabInfo(NvCourseStoreFragment.class,
				R.string.tab_one, R.drawable.selector_icon_tab1);
		TabInfo tab2 = new TabInfo(MinMbaFragment.class, R.string.tab_two,
				R.drawable.selector_icon_tab2);
		TabInfo tab3 = new TabInfo(MeFragment.class, R.string.tab_three,
				R.drawable.selector_icon_tab3);
		this.tabs.add(tab1);
		this.tabs.add(tab2);
		this.tabs.add(tab3);
		tabHost = (TabFragmentHost) findViewById(android.R.id.tabhost);
		// setup must run before any addTab call, because the host needs the fragment manager and
		// the content container to attach tab fragments.
		tabHost.setup(this, this.getSupportFragmentManager(),
				android.R.id.tabcontent);
		inflater = LayoutInflater.from(this);
		for (TabInfo info : tabs) {
			TabHost.TabSpec tab = tabHost.newTabSpec(getString(info.getTitleResId()));
			tab.setIndicator(createTabIndicator(info));
			tabHost.addTab(tab, info.getFragmentClass(), null);
		}
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
		tabHost.setCurrentTab(0);
	}

	/**
	 * 生成单个选项卡标签
	 * 
	 * @param tabInfo
	 *            选项卡标签
	 * @return 选项卡标签Layout
	 */
	private View createTabIndicator(TabInfo tabInfo) {
		// Inflating with a null root gives the indicator no layout params from a parent, and the
		// icon is set as a background so a state-list drawable can react to tab selection.
		View view = inflater.inflate(R.layout.tab_indicator, null);
		ImageView tabIcon = (ImageView) view.findViewById(R.id.icon_tab);
		TextView tabText = (TextView) view.findViewById(R.id.txt_indicator);
		tabIcon.setBackgroundResource(tabInfo.getIconResId());
		tabText.setText(tabInfo.getTitleResId());
		return view;
	}

	/**
	 * Keys 0, 1 and 2 of the given map label the WeChat, WeChat Moments and delete buttons. A
	 * missing key hides that button, and the cancel button is always wired.
	 */
	protected void showShareDialog(HashMap<Integer, String> shareLabels) {
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
		dialog = builder.create();
		if (!dialog.isShowing()) {
			dialog.show();
		}
		// The custom layout is applied only after show(), so the layout the dialog installs when
		// first shown does not replace it. The width is then forced to the full screen width in
		// pixels.
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
		window.setWindowAnimations(R.style.mystyle);
		window.setContentView(R.layout.dialog_delete_details_dynamic);
		WindowManager.LayoutParams p = window.getAttributes();
		DisplayMetrics metrics = new DisplayMetrics();
		metrics = getResources().getDisplayMetrics();
		p.width = metrics.widthPixels;
		window.setAttributes(p);

		Button shareWechatButton = (Button) window
				.findViewById(R.id.share_wechat_dynamic_button);
		if (shareLabels.get(0) == null) {
			shareWechatButton.setVisibility(View.GONE);
		} else {
			shareWechatButton.setVisibility(View.VISIBLE);
			shareWechatButton.setText(shareLabels.get(0));
			shareWechatButton
					.setOnClickListener(new ShareWechatClickListener(this));
		}

		Button shareWechatCircleButton = (Button) window
				.findViewById(R.id.share_wechat_circle_dynamic_button);
		if (shareLabels.get(1) == null) {
			shareWechatCircleButton.setVisibility(View.GONE);
		} else {
			shareWechatCircleButton.setVisibility(View.VISIBLE);
			shareWechatCircleButton.setText(shareLabels.get(1));
			shareWechatCircleButton
					.setOnClickListener(new ShareWechatCircleClickListener(this));
		}

		Button deleteButton = (Button) window
				.findViewById(R.id.delete_dynamic_button);
		if (shareLabels.get(2) == null) {
			deleteButton.setVisibility(View.GONE);
		} else {
			deleteButton.setVisibility(View.VISIBLE);
			deleteButton.setText(shareLabels.get(2));
			deleteButton
					.setOnClickListener(new DeleteDynamicClickListener(this));
		}

		Button cancelButton = (Button) window
				.findViewById(R.id.delete_dynamic_cancel_button);
		cancelButton.setOnClickListener(new CancelClickListener(this));
	}

	private long lastBackPressTime = 0;
	private long exitIntervalMillis = 2000;
	AlertDialog dialog;

	@Override
	public void onBackPressed() {
		/**
		 * 模拟双击返回键退出程序
		 */
		long currentTime = System.currentTimeMillis();
		// The first press always shows the toast, because lastBackPressTime starts at 0. For
		// example, a press at 10000 ms followed by one at 11500 ms gives a 1500 ms gap, which is
		// under 2000, so the activity finishes; a second press at 12500 ms gives 2500 ms, so the
		// toast shows again and the timer restarts.
		if ((currentTime - lastBackPressTime) < exitIntervalMillis) {
			finish();
		} else {
			lastBackPressTime = currentTime;
			Toast.makeText(this, "再按一次退出哦", Toast.LENGTH_SHORT).show();
		}
	}

	String url;
	String shareText;

	/**
	 * url must be set first. A null url or a missing handler for the view intent throws, and the
	 * exception is caught and printed, so nothing opens.
	 */
	final void openUrl() {
		try {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	HashMap<Integer, String> shareLabels;
}
