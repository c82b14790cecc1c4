package com.lanlelia.nvchuang.common;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class CustomEditText extends EditText {

	private Context context;
	private Handler handler;

	public CustomEditText(Context context) {
		super(context);
		this.context = context;
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Back posts message 2 to the handler and returns false so the IME still handles it.
	 * setHandler must come first. Any other key is passed on to the default handling.
	 */
	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handler.sendEmptyMessage(2);
			return false;
		}

		return super.onKeyPreIme(keyCode, event);
	}

}
