/*
 * Shows five fragments behind a bottom bar of five tab layouts, switching between them by
 * show/hide in one fragment container. initViews reuses fragments the FragmentManager kept under
 * their tags or creates new ones, wires the tab clicks and clicks the first tab. Each click both
 * swaps the visible fragment and marks that tab as selected by disabling it. Back moves the task
 * to the background rather than finishing.
 */
package com.lanlelia.nvchuang.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlelia.nvchuang.contact.SchoolContactFragment;
import com.lanlelia.nvchuang.discovery.DiscoveryFragment;
import com.lanlelia.nvchuang.dynamic.DynamicFragment;
import com.lanlelia.nvchuang.nv_me.MeFragment;
import com.lanlelia.nvchuang.recent.RecentFragment;
import com.lanlelia.yingchuang.R;

/**
 * 首页 底部按钮
 */
public class OldMainTabActivity extends FragmentActivity implements View.OnClickListener {
	/* 初始化控件 & 变量 */
	// 各个Fragment
	private DynamicFragment dynamicFragment;
	/**
	 * Each fragment field is filled once in initViews and compared by identity in switchFragment
	 * to choose which branch runs.
	 */
	private SchoolContactFragment contactFragment;
	private RecentFragment recentFragment;
	private DiscoveryFragment discoveryFragment;
	private MeFragment meFragment;
	// 底部图标、标签
	private ImageButton dynamicTabButton, contactTabButton, recentTabButton, discoveryTabButton, meTabButton;
	private RelativeLayout dynamicTabLayout, contactTabLayout, recentTabLayout, discoveryTabLayout, meTabLayout;
	// 当前选中的TAB标签
	private View selectedTabView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);
		initViews();
	}

	/**
	 * 初始化UI
	 */
	private void initViews() {

		// Sets up the global ImageLoader with default settings only when nothing has set it up
		// yet, so a second call never re-initialises it.
		if (!ImageLoader.getInstance().isInited()) {
			com.nostra13.universalimageloader.core.ImageLoaderConfiguration imageLoaderConfigurations = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
					getApplicationContext()).build();
			ImageLoader.getInstance().init(imageLoaderConfigurations);
		}

		// Looking fragments up by tag first reuses instances the FragmentManager restored, so they
		// aren't added a second time. These tags must match the ones switchFragment passes to add.
		dynamicFragment = (DynamicFragment) getSupportFragmentManager().findFragmentByTag("dynamic");
		if (dynamicFragment == null) dynamicFragment = DynamicFragment.newInstance();
		contactFragment = (SchoolContactFragment) getSupportFragmentManager().findFragmentByTag("contact");
		if (contactFragment == null) contactFragment = SchoolContactFragment.getInstance();
		recentFragment = (RecentFragment) getSupportFragmentManager().findFragmentByTag("recent");
		if (recentFragment == null) recentFragment = RecentFragment.newInstance();
		discoveryFragment = (DiscoveryFragment) getSupportFragmentManager().findFragmentByTag("discovery");
		if (discoveryFragment == null) discoveryFragment = DiscoveryFragment.getInstance();
		meFragment = (MeFragment) getSupportFragmentManager().findFragmentByTag("me");
		if (meFragment == null) meFragment  = MeFragment.getInstance();

		dynamicTabLayout = (RelativeLayout) findViewById(R.id.main_bar_dynamic_rl);
		dynamicTabButton = (ImageButton) findViewById(R.id.main_bar_dynamic_ib);

		contactTabLayout = (RelativeLayout) findViewById(R.id.main_bar_contact_rl);
		contactTabButton = (ImageButton) findViewById(R.id.main_bar_contact_ib);

		recentTabLayout = (RelativeLayout) findViewById(R.id.main_bar_recent_rl);
		recentTabButton = (ImageButton) findViewById(R.id.main_bar_recent_ib);

		discoveryTabLayout = (RelativeLayout) findViewById(R.id.main_bar_discovery_rl);
		discoveryTabButton = (ImageButton) findViewById(R.id.main_bar_discovery_ib);

		meTabLayout = (RelativeLayout) findViewById(R.id.main_bar_me_rl);
		meTabButton = (ImageButton) findViewById(R.id.main_bar_me_ib);

		// 注册点击监听事件
		dynamicTabLayout.setOnClickListener(this);
		contactTabLayout.setOnClickListener(this);
		recentTabLayout.setOnClickListener(this);
		discoveryTabLayout.setOnClickListener(this);
		meTabLayout.setOnClickListener(this);

		// 初始化界面背景色
		dynamicTabLayout.performClick();
	}

	/**
	 * 切换Fragment
	 * 
	 * @param fragment 要显示的Fragment
	 */
	private void switchFragment(Fragment fragment) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		fragmentTransaction.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		if (fragment == dynamicFragment) {
			if (!fragment.isAdded()) {
				fragmentTransaction.add(R.id.fl_content, dynamicFragment, "dynamic")
						.show(dynamicFragment);
			} else {
				fragmentTransaction.show(dynamicFragment);
			}
			fragmentTransaction.hide(contactFragment);
			fragmentTransaction.hide(recentFragment);
			fragmentTransaction.hide(discoveryFragment);
			fragmentTransaction.hide(meFragment);
		}

		if (fragment == contactFragment) {
			if (!fragment.isAdded()) {
				fragmentTransaction.add(R.id.fl_content, contactFragment, "contact")
						.show(contactFragment);
			} else {
				fragmentTransaction.show(contactFragment);
			}
			fragmentTransaction.hide(dynamicFragment);
			fragmentTransaction.hide(recentFragment);
			fragmentTransaction.hide(discoveryFragment);
			fragmentTransaction.hide(meFragment);
		}
		if (fragment == recentFragment) {
			if (!fragment.isAdded()) {
				fragmentTransaction.add(R.id.fl_content, recentFragment, "recent")
						.show(recentFragment);
			} else {
				fragmentTransaction.show(recentFragment);
			}
			fragmentTransaction.hide(dynamicFragment);
			fragmentTransaction.hide(contactFragment);
			fragmentTransaction.hide(discoveryFragment);
			fragmentTransaction.hide(meFragment);
		}

		if (fragment == discoveryFragment) {
			if (!fragment.isAdded()) {
				fragmentTransaction.add(R.id.fl_content, discoveryFragment, "discovery")
						.show(discoveryFragment);
			} else {
				fragmentTransaction.show(discoveryFragment);
			}
			fragmentTransaction.hide(dynamicFragment);
			fragmentTransaction.hide(contactFragment);
			fragmentTransaction.hide(recentFragment);
			fragmentTransaction.hide(meFragment);
		}
		if (fragment == meFragment) {
			if (!fragment.isAdded()) {
				fragmentTransaction.add(R.id.fl_content, meFragment, "me")
						.show(meFragment);
			} else {
				fragmentTransaction.show(meFragment);
			}
			fragmentTransaction.hide(dynamicFragment);
			fragmentTransaction.hide(contactFragment);
			fragmentTransaction.hide(recentFragment);
			fragmentTransaction.hide(discoveryFragment);
		}

		fragmentTransaction.commit();
	}

	/**
	 * 设置被选择的tab样式
	 * 
	 * @param view 被选中的tab
	 */
	private void selectTab(View view) {
		if (selectedTabView != null && selectedTabView.getId() != view.getId()) {
			selectedTabView.setEnabled(true);
		}
		view.setEnabled(false);
		selectedTabView = view;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.main_bar_dynamic_rl:
			switchFragment(dynamicFragment);
			selectTab(dynamicTabLayout);
			break;
		case R.id.main_bar_contact_rl:
			switchFragment(contactFragment);
			selectTab(contactTabLayout);
			break;
		case R.id.main_bar_recent_rl:
			switchFragment(recentFragment);
			selectTab(recentTabLayout);
			break;
		case R.id.main_bar_discovery_rl:
			switchFragment(discoveryFragment);
			selectTab(discoveryTabLayout);
			break;
		case R.id.main_bar_me_rl:
			switchFragment(meFragment);
			selectTab(meTabLayout);
			break;
		default:
			break;
		}
	}

	/**
	 * 返回键将程序移至后台
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;
		Log.d("llh", "onKeyUp : " + keyCode);
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			try {
				moveTaskToBack(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}
}
