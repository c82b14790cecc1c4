/*
 * Hosts two tabs in a FragmentTabHost, one holding ClassesFragment and one
 * CommunityClassesFragment. A RadioGroup switches between them through a TabCheckListener that is
 * given this activity and can call selectTab. onCreate can make the status bar translucent and
 * fill the space under it with a view sized to the bar, then builds the tabs in initViews. The
 * class extends FragmentActivity rather than BaseActivity2 and reads the static
 * BaseActivity2.translucentStatus flag directly. The back button and the hardware Back key close
 * it with a right-slide animation.
 */
package com.lanlelia.nvchuang.contact;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

public class ClassesTypeActivity extends FragmentActivity implements View.OnClickListener {

	private FragmentTabHost tabHost;
    private LinearLayout loadingLayout;
    private LinearLayout loadingFailLayout;
    private TextView failText;
    private boolean tabsReady = false;
    /**
     * These strings serve as both tab tags and indicator labels. selectTab finds tabs by these
     * tags, so index 0 must stay the ClassesFragment tab and index 1 the CommunityClassesFragment
     * tab.
     */
    private String[] tabTitles = {"MBA", "EMBA"};
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_TRANSLUCENT_STATUS only exists from KitKat (API 19), so older devices skip it, and
		// the status view below keeps its layout defaults.
		if (BaseActivity2.translucentStatus
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			getWindow()
					.addFlags(
							WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.classes_type);
		//手机状态栏高度
		if(BaseActivity2.translucentStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
		    View statusView = findViewById(R.id.status_view);
		    if(statusView != null)
		    {
		       statusView.setVisibility(View.VISIBLE);
			   LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight());
			   statusView.setLayoutParams(params);
			   statusView.setBackgroundColor(getResources().getColor(R.color.title_bg_color));
		    }
		 }
		initViews();
	}
	
    /**
     * 获取状态栏高度
     * @return
     */
    public int getStatusBarHeight() {
       // Reads the platform's status_bar_height dimension. getIdentifier returns 0 when it is
       // absent, which leaves the result at 0. getDimensionPixelSize converts to whole pixels: for
       // example, 25dp at density 3.0 gives 75.
       int result = 0;
       try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
       } catch (Exception e) {
    	   e.printStackTrace();
       }
       return result;
    }
    
	/**
	 * initViews
	 */
	private void initViews() {
		try {
			tabHost = (FragmentTabHost)findViewById(android.R.id.tabhost);
			// setup must come before addTab. It binds the host to the support FragmentManager and
			// to the tabcontent container where the chosen fragment is placed.
			tabHost.setup(ClassesTypeActivity.this, getSupportFragmentManager(), android.R.id.tabcontent);
			tabHost.addTab(tabHost.newTabSpec(tabTitles[0]).setIndicator(tabTitles[0]),
					ClassesFragment.class, null);
			tabHost.addTab(tabHost.newTabSpec(tabTitles[1]).setIndicator(tabTitles[1]),
					CommunityClassesFragment.class, null);
			RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
			radioGroup.setOnCheckedChangeListener(new TabCheckListener(this));
			loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
			loadingFailLayout = (LinearLayout) findViewById(R.id.loading_fail_layout);
			failText = (TextView) findViewById(R.id.fail_txt);
			Button leftButton = (Button) findViewById(R.id.classes_type_left_btn);
			leftButton.setBackgroundResource(R.drawable.nv_back_selector);
			leftButton.setOnClickListener(ClassesTypeActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * radio0 selects the first tab and radio2 the second. Any other id leaves the current tab
	 * unchanged.
	 */
	final void selectTab(int id) {
		try {
			switch (id) {
			case R.id.radio0:
				tabHost.setCurrentTabByTag(tabTitles[0]);
				break;
			case R.id.radio2:
				tabHost.setCurrentTabByTag(tabTitles[1]);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			try {
				// The animation call must come directly after finish() to replace the default
				// closing transition.
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
    public void onClick(View v)
    {
		try {
			switch (v.getId())
			{
			// Either back-button id closes the screen with the same right-slide animation.
			case R.id.left_btn:
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			case R.id.classes_type_left_btn:
				finish();
				overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
