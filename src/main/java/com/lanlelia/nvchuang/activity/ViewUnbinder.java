/*
 * Pairs one bind with one unbind. The constructor looks up each required view through the Finder,
 * which fails when an id is missing or of the wrong type, and also fills in two title strings.
 * unbind nulls the eight view fields and drops the target so the views are no longer referenced
 * from here.
 */
package com.lanlelia.nvchuang.activity;

import android.content.res.Resources;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlelia.yingchuang.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/** Binds ApplySetActivity's views (apply_set_view) and title strings; unbind clears them. */
class ViewUnbinder<T extends ApplySetActivity> implements Unbinder {
	/**
	 * Not final because unbind clears it; null marks bindings as already cleared.
	 */
	private T target;

	ViewUnbinder(T target, Finder finder, Object source, Resources res) {
		this.target = target;
		target.left_btn = finder.findRequiredViewAsType(source, R.id.left_btn, "field 'left_btn'", Button.class);
		target.middle_tv = finder.findRequiredViewAsType(source, R.id.middle_tv, "field 'middle_tv'", TextView.class);
		target.right_btn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'right_btn'", Button.class);
		target.right_text_btn = finder.findRequiredViewAsType(source, R.id.right_text_btn, "field 'right_text_btn'", Button.class);
		target.activity_apply_set_add_ll = finder.findRequiredViewAsType(source, R.id.activity_apply_set_add_ll,
				"field 'activity_apply_set_add_ll'", LinearLayout.class);
		target.activity_apply_set_phone_cb = finder.findRequiredViewAsType(source, R.id.activity_apply_set_phone_cb,
				"field 'activity_apply_set_phone_cb'", CheckBox.class);
		target.activity_apply_set_phone_ll = finder.findRequiredViewAsType(source, R.id.activity_apply_set_phone_ll,
				"field 'activity_apply_set_phone_ll'", LinearLayout.class);
		target.activity_apply_set_add_btn = finder.findRequiredViewAsType(source, R.id.activity_apply_set_add_btn,
				"field 'activity_apply_set_add_btn'", Button.class);
		// The title is set as literal text, while the right button label comes from resources.
		target.title = "报名设置";
		target.rightBtnName = res.getString(R.string.add_exp_submit);
	}

	@Override
	public void unbind() {
		T t = this.target;
		// Guards against a second unbind, which throws instead of silently doing nothing.
		if (t == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// title and rightBtnName stay set; only the view references are cleared.
		t.left_btn = null;
		t.middle_tv = null;
		t.right_btn = null;
		t.right_text_btn = null;
		t.activity_apply_set_add_ll = null;
		t.activity_apply_set_phone_cb = null;
		t.activity_apply_set_phone_ll = null;
		t.activity_apply_set_add_btn = null;
		this.target = null;
	}
}
