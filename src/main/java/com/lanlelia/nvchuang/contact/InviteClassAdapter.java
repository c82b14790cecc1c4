package com.lanlelia.nvchuang.contact;

import com.lanlelia.nvchuang.responseModel.MyClassesModel;

/**
 * Classes the user can invite to: class name over school, college and grade.
 */
public class InviteClassAdapter extends RowAdapter<MyClassesModel> {

	public InviteClassAdapter(InviteClassesActivity activity) {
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
