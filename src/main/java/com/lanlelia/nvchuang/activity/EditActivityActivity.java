/*
 * Activity that registers itself with MyApplication and shows the edit_activity layout, adding no
 * further behaviour of its own beyond BaseActivity.
 */
package com.lanlelia.nvchuang.activity;

import android.os.Bundle;

import com.lanlelia.nvchuang.main.BaseActivity;
import com.lanlelia.nvchuang.utils.MyApplication;
import com.lanlelia.yingchuang.R;

public class EditActivityActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MyApplication.getInstance().registerActivity(this);
        setContentView(R.layout.edit_activity);
    }
}
