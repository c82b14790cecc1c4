/*
 * A ViewPager whose swiping can be switched off: while setScrollable(false) is in force, both
 * touch hooks return false without calling the pager, so drags neither intercept child touches nor
 * change pages.
 */
package com.lanlelia.nvchuang.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BaseViewPager extends ViewPager {

	private boolean scrollEnabled = true;

	public BaseViewPager(Context context) {
		super(context);
	}

	public BaseViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollable(boolean scroll){
		scrollEnabled = scroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return scrollEnabled ? super.onInterceptTouchEvent(ev) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scrollEnabled ? super.onTouchEvent(ev) : false;
	}

}
