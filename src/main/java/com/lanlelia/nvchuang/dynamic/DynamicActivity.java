/*
 * Hosts the dynamic_activity layout in a FragmentActivity with no title bar. The status bar is
 * made translucent when BaseActivity2.translucentStatus is set and the device runs API 19 (KitKat)
 * or later.
 */
package com.lanlelia.nvchuang.dynamic;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.lanlelia.nvchuang.main.BaseActivity2;
import com.lanlelia.yingchuang.R;

public class DynamicActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (BaseActivity2.translucentStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// requestWindowFeature must be called before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dynamic_activity);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Every key event, back included, is passed on to the superclass.
		if (event.getKeyCode()==KeyEvent.KEYCODE_BACK){
		}
		return super.dispatchKeyEvent(event);
	}

}
