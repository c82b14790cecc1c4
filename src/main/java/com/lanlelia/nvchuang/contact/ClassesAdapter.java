/*
 * Lists a school's classes by name through RowAdapter. Tapping a row opens ClassmatesActivity with
 * the class's id, name, college, grade and is_has flag, together with the school's id, name and
 * icon. The school id and name are copied from the hosting activity's intent.
 */
package com.lanlelia.nvchuang.contact;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lanlelia.nvchuang.responseModel.YunClassesModel;

/**
 * Classes of the school named by the screen's "school_id" extra; a class opens its members.
 */
public class ClassesAdapter extends RowAdapter<YunClassesModel> {

	/**
	 * Null until setSchoolIcon is called, in which case the extra is sent as null.
	 */
	private String schoolIcon;

	public ClassesAdapter(Activity activity) {
		super(activity);
	}

	public void setSchoolIcon(String schoolIcon) {
		this.schoolIcon = schoolIcon;
	}

	@Override
	String title(YunClassesModel item) {
		return item.getName();
	}

	@Override
	View.OnClickListener click(final YunClassesModel item) {
		// Casts context to Activity to read the hosting screen's intent, so this adapter only
		// works when it is built with an Activity.
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ClassmatesActivity.class);
				intent.putExtra("school_id", ((Activity) context).getIntent().getStringExtra("school_id"));
				intent.putExtra("class_id", item.getId());
				intent.putExtra("class_name", item.getName());
				intent.putExtra("school_icon", schoolIcon);
				intent.putExtra("is_has", item.getIsHas());
				intent.putExtra("school_name", ((Activity) context).getIntent().getStringExtra("school_name"));
				intent.putExtra("college", item.getCollegeName());
				intent.putExtra("grade", item.getGrade());
				context.startActivity(intent);
			}
		};
	}
}
