/*
 * Starts a class screen for a tapped header entry: ClassesActivity for the two ids "503" and
 * "308", CommunityClassesActivity for any other id, with the entry's id and name as extras.
 */
package com.lanlelia.nvchuang.contact;

import android.content.Intent;
import android.view.View;

import com.lanlelia.nvchuang.model.CommunityClassModel;

/**
 * A header entry opens its classes: the EMBA schools ("503", "308") their school classes, a
 * community its community classes.
 */
public class CommunityClassClickListener implements View.OnClickListener {

	private final SchoolContactFragment fragment;
	private final CommunityClassModel model;

	public CommunityClassClickListener(SchoolContactFragment fragment, CommunityClassModel model) {
		this.fragment = fragment;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		// Ids are compared as strings, so a null id matches neither and opens the community
		// screen.
		boolean school = "503".equals(model.getId()) || "308".equals(model.getId());
		Intent intent = new Intent(fragment.getActivity(), school ? ClassesActivity.class : CommunityClassesActivity.class);
		// Both targets get the keys declared on CommunityClassesActivity.
		intent.putExtra(CommunityClassesActivity.SCHOOL_ID, model.getId());
		intent.putExtra(CommunityClassesActivity.SCHOOL_NAME, model.getName());
		fragment.startActivity(intent);
	}
}
