package com.lanlelia.nvchuang.contact;

import android.content.Context;

import com.lanlelia.nvchuang.responseModel.MyClassesModel;

/**
 * The user's classes (or, as InviteClassAdapter, those one can invite to): class name over school, college and grade.
 */
public class MyClassesAdapter extends RowAdapter<MyClassesModel> {

	public MyClassesAdapter(Context activity) {
		super(activity);
	}

	@Override
	String title(MyClassesModel item) {
		return item.getClassName();
	}

	@Override
	String detail(MyClassesModel item) {
		return item.getSchoolName() + item.getCollegeName() + ("".equals(item.getGrade()) ? "" : item.getGrade() + "级");
	}
}
