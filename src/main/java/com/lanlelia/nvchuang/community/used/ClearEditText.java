/*
 * An EditText that watches its own text: while it holds text, a clear icon shows on the right, and
 * a tap released on that icon empties the box.
 */
package com.lanlelia.nvchuang.community.used;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** A search box whose right drawable, shown while it holds text, clears it when tapped. */
public class ClearEditText extends EditText implements TextWatcher {
	public ClearEditText(Context context) {
		super(context);
		// The listener is added after super, so text set from XML attributes shows no icon until
		// the next change.
		addTextChangedListener(this);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Index 2 of getCompoundDrawables is the right-hand drawable.
		Drawable clear = getCompoundDrawables()[2];
		// Only a release in the icon's width at the right edge, inside the right padding, clears
		// the text; every other touch goes to normal editing.
		if (clear != null && event.getAction() == MotionEvent.ACTION_UP
				&& event.getX() > getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int icon = s.length() > 0 ? android.R.drawable.ic_menu_close_clear_cancel : 0;
		// Resets all four compound drawables, so any left, top or bottom drawable is removed as
		// well.
		setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
