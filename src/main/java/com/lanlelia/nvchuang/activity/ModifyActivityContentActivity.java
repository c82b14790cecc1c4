/*
 * Registers itself with the MyApplication instance, then inflates modify_activity_content_view as
 * its whole screen.
 */
package com.lanlelia.nvchuang.activity;

import android.os.Bundle;

import com.lanlelia.nvchuang.main.BaseActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

public class ModifyActivityContentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.modify_activity_content_view);
    }
}
