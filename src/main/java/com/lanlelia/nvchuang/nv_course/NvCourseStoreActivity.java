/*
 * Shows the course store layout and registers itself with the application, so finishAllActivities
 * can close it along with the other registered activities.
 */
package com.lanlelia.nvchuang.nv_course;

import android.os.Bundle;

import com.lanlelia.nvchuang.main.BaseActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

public class NvCourseStoreActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);

		setContentView(R.layout.new_nv_course_store_view);
	}
}
