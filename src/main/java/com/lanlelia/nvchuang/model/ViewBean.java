/*
 * Groups three Android views for one item: a title view, a layout view and a checkbox. Each is set
 * and read through plain getters and setters, and nothing is done on null.
 */
package com.lanlelia.nvchuang.model;

import android.view.View;
import android.widget.CheckBox;

public class ViewBean {
	private View viewTitle;
	private View viewLayout;
	private CheckBox checkbox;

	public View getViewTitle() {
		return viewTitle;
	}
	public void setViewTitle(View viewTitle) {
		this.viewTitle = viewTitle;
	}
	public View getViewLayout() {
		return viewLayout;
	}
	public void setViewLayout(View viewLayout) {
		this.viewLayout = viewLayout;
	}
	public CheckBox getCheckbox() {
		return checkbox;
	}
	public void setCheckbox(CheckBox checkbox) {
		this.checkbox = checkbox;
	}
	
	
}
