package com.lanlelia.nvchuang.contact;

import com.google.gson.reflect.TypeToken;
import com.lanlelia.nvchuang.responseModel.MyClassesModel;

import java.util.List;

/**
 * The Gson type of the stored list of the user's classes.
 */
public class ClassesListType extends TypeToken<List<MyClassesModel>> {

	public ClassesListType(ClassmatesActivity activity) {
	}
}
