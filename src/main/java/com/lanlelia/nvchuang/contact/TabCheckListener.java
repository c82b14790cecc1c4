/*
 * Forwards every check change in the radio group to ClassesTypeActivity.selectTab with the checked
 * button's id; the activity decides which tab that id shows.
 */
package com.lanlelia.nvchuang.contact;

import android.widget.RadioGroup;

/**
 * The radio buttons switch the MBA/EMBA tabs.
 */
public class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

	private final ClassesTypeActivity activity;

	public TabCheckListener(ClassesTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.selectTab(checkedId);
	}
}
