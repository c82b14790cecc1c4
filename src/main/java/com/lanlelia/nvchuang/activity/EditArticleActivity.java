/*
 * Registers itself with the MyApplication instance when created and shows the edit_article layout,
 * with no other logic of its own.
 */
package com.lanlelia.nvchuang.activity;

import android.os.Bundle;

import com.lanlelia.nvchuang.main.BaseActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

public class EditArticleActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().registerActivity(this);
		setContentView(R.layout.edit_article);
	}

}
