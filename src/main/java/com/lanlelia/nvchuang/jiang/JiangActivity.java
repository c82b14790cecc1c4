/*
 * Hosts the jiang_activity layout as a full-screen FragmentActivity. The status bar is made
 * translucent only when BaseActivity2's flag is set and the device runs KitKat or later. Releasing
 * the back key closes the activity with a slide-right animation.
 */
package com.lanlelia.nvchuang.jiang;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.yingchuang.R;

public class JiangActivity extends FragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (BaseActivity2.translucentStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// requestWindowFeature has to be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jiang_activity);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Setting the transition right after finish makes the exit use the slide-right
			// animation instead of the default one.
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}

		return super.onKeyUp(keyCode, event);
	}
}
