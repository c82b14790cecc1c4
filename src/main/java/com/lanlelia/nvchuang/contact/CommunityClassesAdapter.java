/*
 * Shows each community class by name through RowAdapter and, on a tap, starts
 * CommunityClassmatesActivity for that class.
 */
package com.lanlelia.nvchuang.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanlelia.nvchuang.model.CommunityClassesModel;

/**
 * Classes of a community; a class opens its members.
 */
public class CommunityClassesAdapter extends RowAdapter<CommunityClassesModel> {

	public CommunityClassesAdapter(Activity activity) {
		super(activity);
	}

	@Override
	String title(CommunityClassesModel item) {
		return item.getName();
	}

	@Override
	View.OnClickListener click(final CommunityClassesModel item) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CommunityClassmatesActivity.class);
				// The item holds no community id, so it is copied from the intent that started the
				// hosting activity; the cast needs this adapter's context to be an Activity.
				intent.putExtra(CommunityClassesActivity.SCHOOL_ID,
						((Activity) context).getIntent().getStringExtra(CommunityClassesActivity.SCHOOL_ID));
				intent.putExtra("class_id", item.getId());
				intent.putExtra("class_name", item.getName());
				context.startActivity(intent);
			}
		};
	}
}
