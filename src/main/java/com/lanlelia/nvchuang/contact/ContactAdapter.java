/*
 * Lists schools of the global directory, titled by name with the upper-cased first letter as
 * detail, and opens GlobalClassmatesActivity for a tapped school.
 */
package com.lanlelia.nvchuang.contact;

import android.content.Intent;
import android.view.View;

import com.lanlelia.nvchuang.responseModel.GlobalContactModel;

/**
 * Schools of the global directory under their first letter; a school opens its members.
 */
public class ContactAdapter extends RowAdapter<GlobalContactModel> {

	public ContactAdapter(GlobalContactActivity activity) {
		super(activity);
	}

	@Override
	String title(GlobalContactModel item) {
		return item.getName();
	}

	@Override
	String detail(GlobalContactModel item) {
		// getFirstLetter must not return null here, or binding the row throws.
		return item.getFirstLetter().toUpperCase();
	}

	@Override
	View.OnClickListener click(final GlobalContactModel item) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GlobalClassmatesActivity.class);
				intent.putExtra("school_id", item.getId());
				// The class id is sent empty and the school's name stands as the class name, since
				// the tap is on a school rather than a class.
				intent.putExtra("class_id", "");
				intent.putExtra("class_name", item.getName());
				intent.putExtra("school_icon", item.getIcon());
				context.startActivity(intent);
			}
		};
	}
}
